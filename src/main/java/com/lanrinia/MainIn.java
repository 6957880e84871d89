package com.lanrinia;

import android.content.Context;
import android.os.Handler;

import com.lanrinia.control.CheckPayState;
import com.lanrinia.custom.TvInfoCode;

/**
 * Asks the server whether one order is paid; webLayout polls it while its payment page is open.
 */
public class MainIn {
	private String orderid;
	public MainIn(Context context){
	}
	public void setOrderid(String orderid){
		this.orderid=orderid;
	}
	public void CheckPayState(Handler callback){
		// setOrderid must come first: while orderid is null, param throws NullPointerException.
		new CheckPayState().checkPayState(TvInfoCode.CheckPayState+Main.param("orderid", orderid), callback);
	}
}
