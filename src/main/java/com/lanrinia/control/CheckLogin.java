/*
 * Starts a RequestCheckLogin GET whose result later reaches callback; the catch reports only
 * failures before the thread starts, such as a null url, as what 0.
 */
package com.lanrinia.control;

import android.os.Handler;
import android.os.Message;

import com.lanrinia.adaper.RequestCheckLogin;

public class CheckLogin {
	public void checkLogin(String url,Handler callback){
		try{
			RequestCheckLogin re=new RequestCheckLogin(url, callback);
			re.excute();
		}catch(Exception e){
			Message msg=new Message();
			msg.what=0;
			msg.obj=String.valueOf(e.getMessage());
			callback.sendMessage(msg);
		}
	}
}
