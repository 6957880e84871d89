/*
 * Starts a RequestCheck GET whose result later reaches callback; the catch reports only failures
 * before the thread starts, such as a null url, as what 0.
 */
package com.lanrinia.control;

import android.os.Handler;
import android.os.Message;

import com.lanrinia.adaper.RequestCheck;

public class CheckPayState {
	public void checkPayState(String url,Handler callback){
		try{
			RequestCheck re=new RequestCheck(url, callback);
			re.excute();
		}catch(Exception e){
			Message msg=new Message();
			msg.what=0;
			msg.obj=String.valueOf(e.getMessage());
			callback.sendMessage(msg);
		}
	}
}
