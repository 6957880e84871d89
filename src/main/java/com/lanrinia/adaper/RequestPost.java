/*
 * Posts the given name-value pairs as a UTF-8 URL-encoded form body on a new thread, then sends
 * one Message to the callback Handler with the JSON "code" of a 200 response as what and the body
 * as obj.
 */
package com.lanrinia.adaper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RequestPost {
	private String url=null;
	private Handler callback=null;
	private ArrayList<NameValuePair> list=null;
	public RequestPost(String s,Handler call,ArrayList<NameValuePair> list1){
		url=s.trim();
		callback=call;
		// The list is kept by reference and only encoded when the thread runs, so changes made to
		// it after excute() is called can still reach the request.
		list=list1;
	}
	public void excute(){
		new Thread(){
			public void run(){
				Message msg=new Message();
				try{
					HttpPost httpRequest=new HttpPost(url);
					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list,HTTP.UTF_8);
					httpRequest.setEntity(entity);
					DefaultHttpClient httpclient=new DefaultHttpClient();
					HttpResponse httpResponse=httpclient.execute(httpRequest);
			        if(httpResponse.getStatusLine().getStatusCode()==200){  
			            String strResult=EntityUtils.toString(httpResponse.getEntity());
			            JSONObject json=new JSONObject(strResult);
			            int c=json.getInt("code");
			            msg.what=c;
			            msg.obj=strResult;
			        }
				}catch(Exception e){
					// Encoding, network and JSON failures all give what 0, with the exception
					// message as text.
					msg.what=0;
					msg.obj=String.valueOf(e.getMessage());
					Log.d("error", "获取requestpost错误" );
				}
				callback.sendMessage(msg);
			}
		}.start();
	} 

}
