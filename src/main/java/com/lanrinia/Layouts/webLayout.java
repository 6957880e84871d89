/*
 * Shows a page from the Intent's "url" extra in a full-screen WebView with JavaScript on, and
 * polls the payment state every five seconds on a background thread. onCreate builds the layout
 * and then starts MyThread. Each round, MyThread hands the order id to mainIn and asks it to check
 * the state, passing handlercheck as the callback. The activity closes itself when handlercheck
 * receives a message whose what is 1, and onDestroy sets stopThread so the polling loop ends.
 */
package com.lanrinia.Layouts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lanrinia.MainIn;

public class webLayout extends Activity {
	public static final String charset="utf-8";
	MainIn main;
	MainIn mainIn;
	String orderid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//主布局
		Intent intent=getIntent();
		String url=intent.getStringExtra("url");
		// Replaces the "" default with null when the Intent has no "orderid" extra.
		orderid=intent.getStringExtra("orderid");
		mainIn=new MainIn(this);
		setContentView(initview(url));	
		new MyThread().start();//开启定时查询支付状态	
	}
	@SuppressLint("SetJavaScriptEnabled") private LinearLayout initview(String url){
		LinearLayout mLinearLayout = new LinearLayout(this);  
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));  
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);  
		mLinearLayout.setBackgroundColor(Color.WHITE); 
		WebView webView=new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log.d("","error="+description);
				super.onReceivedError(view, errorCode, description, failingUrl);	
			}
		 });	
		// The WebView takes only the height its page content asks for.
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		mLinearLayout.addView(webView,mLayoutParams);
		return mLinearLayout;
	}

	/**
	 * Written by the main thread in onDestroy and read by MyThread.
	 */
	volatile boolean stopThread=false;
	/**
	 * Created on the main thread along with the activity, so results sent to it from other threads
	 * are handled on the main thread, where finish() may be called.
	 */
	@SuppressLint("HandlerLeak") private Handler handlercheck=new Handler(){
		@Override
		public void handleMessage(Message msg) {
		
			if(msg.what==1){
				//支付成功退出
				finish();
			}
		}
	};
	@Override
	protected void onDestroy() {		
		stopThread=true;
		super.onDestroy();
	}
	class MyThread extends Thread{
		public void run() {
			try {
				// The flag is read only at the top of each round, so after onDestroy one more
				// check can still start once the current 5000 ms sleep ends.
				while(!stopThread){
					mainIn.setOrderid(orderid);
					mainIn.CheckPayState(handlercheck);	
					sleep(5000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
