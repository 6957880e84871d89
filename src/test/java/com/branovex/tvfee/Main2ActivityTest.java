/*
 * Robolectric tests that press Main2Activity's buttons by view id and check what each one starts,
 * toasts or broadcasts. Each test gets a freshly built activity. handBackPayment, which GameStart
 * also uses, completes the round trip to the pay screen so that the activity's result handling
 * runs.
 */
package com.branovex.tvfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
	private final Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();

	/** Runs the billing pay screen that the activity started and hands its answer back as Android would. */
	public static void handBackPayment(Activity caller) {
		IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		// create alone runs FeePayActivity's onCreate, which sets the result and finishes, so its
		// result code and intent are ready to pass back through receiveResult.
		Activity payScreen = Robolectric.buildActivity(FeePayActivity.class, request.intent).create().get();
		shadowOf(caller).receiveResult(request.intent, shadowOf(payScreen).getResultCode(),
				shadowOf(payScreen).getResultIntent());
	}

	private String pay() {
		activity.findViewById(2131230720).performClick();
		handBackPayment(activity);
		// This reads only the latest toast, so it must run after the result has been handed back.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void payButtonToastsTheBillingAnswer() {
		assertEquals("付费失败", pay());
		// Fee.paid is static and outlives this test, so the finally block puts it back to its
		// unpaid default for the tests that follow.
		Fee.setPaid(true);
		try {
			assertEquals("付费成功", pay());
		} finally {
			Fee.setPaid(false);
		}
	}

	@Test
	public void detailButtonOpensTheGameDetailPage() {
		activity.findViewById(2131230721).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("730081", detail.getStringExtra("gameId"));
		assertEquals("440012", detail.getStringExtra("channelId"));
		assertEquals("206", detail.getStringExtra("entryId"));
	}

	@Test
	public void downloadButtonOpensTheGameCentreByClassName() {
		activity.findViewById(2131230722).performClick();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals("tv.huan.gamecenter.tcl.DownloadActivity", download.getComponent().getClassName());
		assertTrue(download.hasExtra("appid"));
		// without the game centre installed the screen stays up
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(2131230722).performClick();
	}

	@Test
	public void reportButtonsBroadcastTheirOwnRecordType() {
		activity.findViewById(2131230723).performClick();
		activity.findViewById(2131230724).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(2, sent.size());
		// Broadcasts come back in click order: index 0 must carry recordType '1' from the first
		// button, and index 1 must carry recordType '2'.
		for (int i = 0; i < 2; i++) {
			assertEquals("com.branovex.tv.EGAME_DETAIL_EVNET", sent.get(i).getAction());
			assertTrue(sent.get(i).getStringExtra("RECOMMEND").contains("recordType:'" + (i + 1) + "'"));
		}
	}
}
