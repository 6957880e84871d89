/*
 * Posts the name-value pairs through RequestPost, whose result later reaches callback; the catch
 * reports only failures before the thread starts, such as a null url, as what 0.
 */
package com.lanrinia.control;

import android.os.Handler;
import android.os.Message;

import com.lanrinia.adaper.RequestPost;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class Login {
	public void getLogin(String url,Handler callback,ArrayList<NameValuePair> list){
		try{
			RequestPost re=new RequestPost(url, callback,list);
			re.excute();
		}catch(Exception e){
			Message msg=new Message();
			msg.what=0;
			msg.obj=String.valueOf(e.getMessage());
			callback.sendMessage(msg);
		}
	}

}
