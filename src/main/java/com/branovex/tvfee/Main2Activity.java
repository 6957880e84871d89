/*
 * Wires five buttons of a test screen to separate actions: a fixed-argument Fee.pay call, a
 * Detail.intoDetail call, an explicit launch of another package's activity, and two broadcasts
 * that differ only in recordType. Every listener uses the activity field set in onCreate. A
 * payment result comes back through onActivityResult, which reads the boolean extra isPay and
 * shows a long toast either way.
 */
package com.branovex.tvfee;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;

public class Main2Activity extends Activity {


	/**
	 * Each button is assigned once in onCreate and then kept only so its listener stays attached.
	 */
	private Button bt1, bt2, bt3, bt4, bt5;
	/**
	 * Holds this, so the anonymous listeners can pass the activity without writing
	 * Main2Activity.this.
	 */
	private Activity activity;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call, or the lookups return null and
		// setOnClickListener throws.
		setContentView(2130903043);
		activity = this;

		bt1 = findViewById(2131230720);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String gameId = "731303";
				String gameName = "线条摩托";
				String toolId = "53897";
				String price = "1";
				String cpCode = "C09013";
				String desc = "激活第三关卡";
				// All six values are strings, price included, and they are passed in this fixed
				// order.
				Fee.pay(activity, gameId, gameName, toolId, price, cpCode, desc);
			}
		});


		bt2 = findViewById(2131230721);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Detail.intoDetail(activity, "730081", "440012", "206");


			}
		});


		bt3 = findViewById(2131230722);
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 用类名打开其他应用
				Intent intent = new Intent();
				// Targets one exact component, so if that package is absent startActivity throws
				// ActivityNotFoundException, which is only logged and the click has no visible
				// effect.
				intent.setClassName("tv.huan.gamecenter.tcl",
						"tv.huan.gamecenter.tcl.DownloadActivity");
				intent.putExtra("appid", "YOUR_APP_ID");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});


		bt4 = findViewById(2131230723);
		bt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 自定义的埋点，bundle数据为一个json字符串
				Bundle bundle = new Bundle();
				// The payload is a JSON-like text with unquoted keys and single quotes, sent as
				// one string under the key RECOMMEND, so any receiver must parse it itself.
				String adInfo = " { gameid: '730081', adid: '电影', recordType:'1', linkurl:'http://www.baidu.com', downloadfrom:'1', actioncode:'1' } ";
				bundle.putString("RECOMMEND", adInfo);
				/** 通过广播通知 **/
				Intent mIntent = new Intent();
				mIntent.setAction("com.branovex.tv.EGAME_DETAIL_EVNET");
				mIntent.putExtras(bundle);
				// The intent names only an action, so every receiver registered for that action
				// gets it.
				sendBroadcast(mIntent);
			}
		});

		bt5 = findViewById(2131230724);
		bt5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Same as the bt4 broadcast except recordType is '2'.
				String adInfo = " { gameid: '730081', adid: '电影', recordType:'2', linkurl:'http://www.baidu.com', downloadfrom:'1', actioncode:'1' } ";
				bundle.putString("RECOMMEND", adInfo);
				/** 通过广播通知 **/
				Intent mIntent = new Intent();
				mIntent.setAction("com.branovex.tv.EGAME_DETAIL_EVNET");
				mIntent.putExtras(bundle);
				sendBroadcast(mIntent);
			}
		});

	}

	/**
	 * Returns "eth" plus the 12 hex digits of eth0's address with colons removed, or null when the
	 * file is missing, empty or of another length; for example "00:11:22:33:44:55" gives
	 * "eth001122334455".
	 */
	private static String getMacAddress() {
		String macSerial = null;
		String str = "";
		try {
			RandomAccessFile fi = new RandomAccessFile(new File("/sys/class/net/eth0/address"), "r");
			str = fi.readLine();
			if (!TextUtils.isEmpty(str)) {
				str = str.replace(":", "");
				if (str.length() == 12) {
					macSerial = "eth" + str;
				}
			}
			fi.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return macSerial;
	}

	/**
	 * 支付回调写在onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without data produces no toast at all.
		if (data != null) {
			System.out.println(data.getBooleanExtra("isPay", false));
			// A missing extra defaults to false, so it is shown as a failure.
			if (data.getBooleanExtra("isPay", false)) {
				Toast.makeText(Main2Activity.this, "付费成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(Main2Activity.this, "付费失败", Toast.LENGTH_LONG).show();
			}
		}
	}


}
