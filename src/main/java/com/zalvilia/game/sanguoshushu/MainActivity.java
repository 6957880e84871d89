/*
 * Bridges a Unity game to account and payment calls: each public method, called with string
 * arguments, stores them in fields and posts a Runnable to the UI thread that calls Main or Fee.
 * Every Main call gets one of five Handlers bound to the main looper, and each handler turns
 * msg.what == 1 into a success message and any other value into a failure message, passing msg.obj
 * as text to the Unity object "Main Camera". Fee.pay results arrive in onActivityResult and are
 * forwarded with an empty payload. The Runnables read the fields when they run, so a later call
 * made before that changes what they send.
 */
package com.zalvilia.game.sanguoshushu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.branovex.tvfee.Fee;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.lanrinia.Main;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * These fields carry arguments from the public methods to their Runnables; each is overwritten
	 * by the next call that sets it.
	 */
	String m_strName;
	String m_strPassWord;
	String m_strTotalFee;
	String m_strUserID;
	String m_strToken;
	String m_serialStr;
	String m_gameId;
	String m_gameName;
	String m_toolId;
	String m_price;
	String m_cpCode;
	String m_desc;
	
	/**
	 * Set in onCreate; every public method dereferences it, so none may be called before onCreate.
	 */
	Activity m_currentActivity;
	
	/**
	 * Same object as m_currentActivity, passed as the Context to the Main calls.
	 */
	Context mContext = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		mContext = this;

		m_currentActivity = this;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	};

	/**
	 * On the UI thread runOnUiThread runs the Runnable at once; from any other thread it is
	 * queued, so the "End" log can print before Main.CheckLogin runs.
	 */
	public void CheckLogin(String tokenstr)
	{
		m_strToken = tokenstr;
		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Logs m_strName, not the token, so it shows the last name set by Login or
				// Register, or null.
				Log.i("Login", "Login Call name = " + m_strName);
				Main.CheckLogin(mContext, m_strToken, checkloginhandler);
			}
		});
		Log.i("Login", "Login Call End");
	}
	public void Login(String namestr, String passwordstr) {
		m_strName = namestr;
		m_strPassWord = passwordstr;
		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Login", "Login Call name = " + m_strName);
				// MainActivity.this is the same object as mContext used by the other calls.
				Main.Login(MainActivity.this, m_strName, m_strPassWord, handlerlogin);
			}
		});
		Log.i("Login", "Login Call End");
	}

	public void Register(String namestr, String passwordstr) {
		m_strName = namestr;
		m_strPassWord = passwordstr;
		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Register", "Register Call name = " + m_strName);
				Main.Register(mContext, m_strName, m_strPassWord, handlerregister);
			}
		});
	}


	/**
	 * Writes m_strUserID, the field CreateOrder also uses, so the two calls share it.
	 */
	public void Logout(String userguid) {
		m_strUserID = userguid;
		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Logout", "Logout Call userid = " + m_strUserID);
				Main.Logout(mContext, m_strUserID, handlerlogout);
			}
		});

		Log.i("Logout", "Logout Call end");

	}


	/**
	 * Uses the eight-argument Fee.pay form that adds serialStr; the outcome reaches
	 * onActivityResult, not a Handler.
	 */
	public void CreateFeePay(String gameId, String gameName, String toolId, String price, String cpCode, String desc,
			String serialStr) {
		m_gameId = gameId;
		m_gameName = gameName;
		m_toolId = toolId;
		m_price = price;
		m_desc = desc;
		m_serialStr = serialStr;
		m_cpCode = cpCode;
		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("CreateFeePay", "CreateFeePay Call price = " + m_price + "serialStr = " + m_serialStr);
				// 调用计费SDK支付，结果在onActivityResult中返回
				Fee.pay(m_currentActivity, m_gameId, m_gameName, m_toolId, m_price, m_cpCode, m_desc, m_serialStr);
			}
		});
		Log.i("CreateFeePay", "CreateFeePay Call End");
	}

	public void CreateOrder(String userid, String totalfee) {
		m_strTotalFee = totalfee;
		m_strUserID = userid;

		m_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("CreateOrder", "CreateOrder Call userid = " + m_strUserID);
				// The fourth argument is a fixed literal, the same on every order.
				Main.CreateOrder(mContext, m_strUserID, m_strTotalFee, "201414151617181920210123456789", handlerpay);
			}
		});
		Log.i("CreateOrder", "CreateOrder Call end");
	}

	// 处理服务器端返回的充值消息
	private Handler handlerpay = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// String.valueOf turns a null msg.obj into the text "null", which is what Unity then
			// receives.
			String ss = String.valueOf(msg.obj);// 服务器端返回的内容

			// Only 1 counts as success; 0, negative or any other code goes to the failure branch.
			if (msg.what == 1) {
				System.out.println("充值成功");
				System.out.println(ss);

				// 把返回结果传给Unity
				UnityPlayer.UnitySendMessage("Main Camera", "createorder", ss);

			} else {
				// 从服务器端收到了错误信息
				Log.i("handlerpay", "handlerpay fail");
				Log.i("handlerpay", ss);
				// Unity method names must match these literals exactly; the failure names do not
				// all follow one pattern, for example "checkloginfail" against
				// "checkloginhandler".
				UnityPlayer.UnitySendMessage("Main Camera", "createorderfail", ss);

			}
		}
	};

	// 处理服务器端返回的注册消息
	private Handler handlerregister = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String ss = String.valueOf(msg.obj);// 服务器端返回的内容
			if (msg.what == 1) {
				System.out.println("注册成功");
				System.out.println(ss);

				// 把返回结果传给Unity
				UnityPlayer.UnitySendMessage("Main Camera", "register", ss);
			} else {
				// 从服务器端收到了错误信息
				Log.i("handlerregister", "handlerregister fail");
				Log.i("handlerregister", ss);
				UnityPlayer.UnitySendMessage("Main Camera", "registerfail", ss);
			}
		}
	};

	// 处理服务器端返回的登录消息
	private Handler handlerlogin = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String ss = String.valueOf(msg.obj);// 服务器端返回的内容
			if (msg.what == 1) {
				System.out.println("登录成功");
				System.out.println(ss);

				Log.i("handlerlogin", "handlerlogin success");

				// 把返回结果传给Unity
				UnityPlayer.UnitySendMessage("Main Camera", "handlerlogin", ss);
			} else {
				// 从服务器端收到了错误信息
				Log.i("handlerlogin", "handlerlogin fail");
				Log.i("handlerlogin", ss);
				UnityPlayer.UnitySendMessage("Main Camera", "handlerloginfail", ss);
			}
		}
	};
	
	// 处理服务器端返回的检查登录消息
		private Handler checkloginhandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String ss = String.valueOf(msg.obj);// 服务器端返回的内容
				// Success also logs the full server text under the checkloginhandler tag.
				if (msg.what == 1) {
					System.out.println("检查登录成功");
					System.out.println(ss);

					Log.i("checkloginhandler", ss);

					// 把返回结果传给Unity
					UnityPlayer.UnitySendMessage("Main Camera", "checkloginhandler", ss);
				} else {
					// 从服务器端收到了错误信息
					Log.i("checkloginhandler", "checkloginhandler fail");
					Log.i("checkloginhandler", ss);
					UnityPlayer.UnitySendMessage("Main Camera", "checkloginfail", ss);
				}
			}
		};

	// 处理服务器端返回的登出消息
	private Handler handlerlogout = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String ss = String.valueOf(msg.obj);// 服务器端返回的内容
			if (msg.what == 1) {
				System.out.println("登出成功");
				System.out.println(ss);

				// 把返回结果传给Unity
				UnityPlayer.UnitySendMessage("Main Camera", "logout", ss);
			} else {
				// 从服务器端收到了错误信息
				Log.i("handlerlogout", "handlerlogout fail");
				Log.i("handlerlogout", ss);
				UnityPlayer.UnitySendMessage("Main Camera", "logoutfail", ss);
			}
		}
	};

	/**
	 * Every result that carries data, whatever its requestCode, is read as a payment result; a
	 * result without data sends nothing to Unity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			System.out.println(data.getBooleanExtra("isPay", false));
			// A missing isPay extra defaults to false and is reported as "freepayfail".
			if (data.getBooleanExtra("isPay", false)) {
				Log.i("CreateFeePay", "FeePay success");
				UnityPlayer.UnitySendMessage("Main Camera", "freepay", "");
			} else {
				Log.i("CreateFeePay", "FeePay fail");
				UnityPlayer.UnitySendMessage("Main Camera", "freepayfail", "");
			}
		}

	}

}
