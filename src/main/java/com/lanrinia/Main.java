/*
 * Wraps the SDK's server calls as static methods that each build one request and give it to a
 * control class along with a Handler that receives the reply. Register and Login send the name and
 * password as a form list built by account. CheckLogin, Logout and CreateOrder put their values
 * into the URL through param. CreateOrder alone puts its own main-looper Handler in between, which
 * may open the payment page before passing the reply on.
 */
package com.lanrinia;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrinia.Layouts.webLayout;
import com.lanrinia.control.CheckLogin;
import com.lanrinia.control.CreateOrder;
import com.lanrinia.control.Login;
import com.lanrinia.control.Logout;
import com.lanrinia.control.Register;
import com.lanrinia.custom.TvInfoCode;

/**
 * The SDK's entry points: each sends one request to the server at TvInfoCode and hands the reply
 * to the caller's handler, with what set to the reply's "code".
 */
public class Main {
	public static void Register(Context context,String name,String password,Handler callback){
		new Register().register(TvInfoCode.Register, callback, account(name, password));
	}
	public static void Login(Context context,String name,String password,Handler callback){
		new Login().getLogin(TvInfoCode.login, callback, account(name, password));
	}
	public static void CheckLogin(Context context,String token,Handler callback){
		new CheckLogin().checkLogin(TvInfoCode.checklogin+param("token", token), callback);
	}
	public static void Logout(Context context,String userid,Handler callback){
		new Logout().logout(TvInfoCode.logout+param("userid", userid), callback);
	}
	/**
	 * On a reply with code 1 it also opens webLayout on the reply's url, to pay for that order.
	 */
	public static void CreateOrder(final Context context,String userid,String totalfee,final String orderid,final Handler callback){
		// param adds no separator of its own, so the "&" between pairs is written here; a userid
		// of "a b" is sent as "userid=a+b".
		String url=TvInfoCode.CreateOrder+param("userid", userid)+"&"+param("totalfee", totalfee)+"&"+param("orderid", orderid);
		new CreateOrder().createorder(url, new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				// The reply's JSON is read only when what is 1; any other code goes straight on to
				// the caller.
				if(msg.what==1){
					try{
						Intent intent=new Intent(context, webLayout.class);
						intent.putExtra("url", new JSONObject(msg.obj.toString()).getString("url"));
						intent.putExtra("orderid", orderid);
						context.startActivity(intent);
					}catch(JSONException e){
						Log.d("error", "订单没有url");
					}
				}
				// The caller gets a copy, because the message being handled is still in use by
				// this looper and is recycled once handleMessage returns.
				callback.sendMessage(Message.obtain(msg));
			}
		});
	}
	static String param(String name,String value){
		try{
			return name+"="+URLEncoder.encode(value, webLayout.charset);
		}catch(UnsupportedEncodingException e){
			throw new IllegalStateException(e);
		}
	}
	private static ArrayList<NameValuePair> account(String name,String password){
		ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("name", name));
		list.add(new BasicNameValuePair("password", password));
		return list;
	}
}
