/*
 * Sends a GET to a URL on its own thread and posts one Message to the callback Handler, built from
 * the JSON response.
 */
package com.lanrinia.adaper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RequestCheckLogin {
	private String url=null;
	private Handler callback=null;
	/**
	 * The URL is trimmed here on the caller's thread, so a null URL throws before any thread
	 * starts.
	 */
	public RequestCheckLogin(String s,Handler call){
		url=s.trim();
		callback=call;
	}
	public void excute(){
		new Thread(){
			public void run(){
				Message msg=new Message();
				try{
					HttpGet httpRequest=new HttpGet(url);
					HttpClient httpclient=new DefaultHttpClient();
					HttpResponse httpResponse=httpclient.execute(httpRequest);
			        if(httpResponse.getStatusLine().getStatusCode()==200){  
			            String strResult=EntityUtils.toString(httpResponse.getEntity());
			            JSONObject json=new JSONObject(strResult);
			            int c=json.getInt("code");
			            msg.what=c;
			            msg.obj=strResult;
			        }
				}catch(Exception e){
					// what 0 is shared by a 200 response that failed to parse, a network error and
					// a non-200 status, so only obj tells them apart: exception text here, null
					// for a non-200 status.
					msg.what=0;
					msg.obj=String.valueOf(e.getMessage());
					Log.d("error", "获取request错误\ue1e4" );
				}
				callback.sendMessage(msg);
			}
		}.start();
	}

}
