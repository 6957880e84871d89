/*
 * Stand-in for the TV billing SDK: pay opens the stand-in's pay screen, FeePayActivity, with
 * startActivityForResult; the caller reads the answer in onActivityResult. It answers unpaid
 * unless a test's own call to setPaid says otherwise.
 */
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;

public class Fee {
	static final int REQUEST_PAY = 1;
	static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void pay(Activity activity, String gameId, String gameName, String toolId, String price,
			String cpCode, String desc) {
		pay(activity, gameId, gameName, toolId, price, cpCode, desc, null);
	}

	public static void pay(Activity activity, String gameId, String gameName, String toolId, String price,
			String cpCode, String desc, String serialStr) {
		Intent intent = new Intent(activity, FeePayActivity.class);
		intent.putExtra("gameId", gameId).putExtra("gameName", gameName).putExtra("toolId", toolId)
				.putExtra("price", price).putExtra("cpCode", cpCode).putExtra("desc", desc)
				.putExtra("serialStr", serialStr);
		activity.startActivityForResult(intent, REQUEST_PAY);
	}
}
