/*
 * Stand-in for the TV game centre's detail page: intoDetail starts an Intent for that page
 * carrying the three values it is given.
 */
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;

public class Detail {
	public static void intoDetail(Activity activity, String gameId, String channelId, String entryId) {
		Intent intent = new Intent("com.branovex.tv.EGAME_DETAIL");
		intent.putExtra("gameId", gameId).putExtra("channelId", channelId).putExtra("entryId", entryId);
		activity.startActivity(intent);
	}
}
