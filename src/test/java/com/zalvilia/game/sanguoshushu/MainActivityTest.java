/*
 * Drives MainActivity's SDK methods under Robolectric and reads what reaches the game through the
 * UnityPlayer stub, which logs each message under the tag "Unity". One SdkServer is shared by
 * every test in the class, so accounts persist between tests and each test signs in under its own
 * name. nextUnityMessage polls the log and consumes messages in order. reply checks which method
 * was called before it parses the JSON.
 */
package com.zalvilia.game.sanguoshushu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branovex.tvfee.Main2ActivityTest;
import com.lanrinia.Layouts.webLayout;
import com.lanrinia.server.SdkServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Calls MainActivity as the game's scripts do, against the SDK server's stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static SdkServer server;
	/**
	 * Index of the next unread Unity log entry; the log starts empty for each test, so launch sets
	 * this back to 0.
	 */
	static int seen;
	private MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SdkServer.start();
		System.setProperty("useurl", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		seen = 0;
	}

	/** Waits for the next UnitySendMessage and returns it as "Main Camera.method: message". */
	static String nextUnityMessage() throws InterruptedException {
		// Up to 200 passes 50 ms apart, about ten seconds; each pass first runs whatever is queued
		// on the main looper, so queued handler messages can post their Unity message.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
			if (logs.size() > seen) {
				return logs.get(seen++).msg;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no UnitySendMessage");
	}

	private static JSONObject reply(String method) throws Exception {
		String message = nextUnityMessage();
		// Matching the prefix together with its ": " stops "register" from accepting a
		// "registerfail" message, because that one continues with "fail".
		assertTrue(message, message.startsWith("Main Camera." + method + ": "));
		return new JSONObject(message.substring(message.indexOf(": ") + 2));
	}

	private JSONObject signIn(String name) throws Exception {
		activity.Register(name, "secret");
		reply("register");
		activity.Login(name, "secret");
		return reply("handlerlogin");
	}

	@Test
	public void registerTakesEachNameOnce() throws Exception {
		activity.Register("alice", "secret");
		assertEquals(1, reply("register").getInt("code"));
		// The same name again, even with another password, makes the shared server refuse with
		// code 0.
		activity.Register("alice", "other");
		assertEquals(0, reply("registerfail").getInt("code"));
	}

	@Test
	public void loginNeedsTheRightPassword() throws Exception {
		JSONObject login = signIn("bob");
		assertFalse(login.getString("userid").isEmpty());
		assertFalse(login.getString("token").isEmpty());
		activity.Login("bob", "wrong");
		reply("handlerloginfail");
	}

	@Test
	public void checkLoginKnowsOnlyGivenTokens() throws Exception {
		activity.CheckLogin(signIn("carol").getString("token"));
		reply("checkloginhandler");
		activity.CheckLogin("never given");
		reply("checkloginfail");
	}

	@Test
	public void logoutEndsTheToken() throws Exception {
		JSONObject login = signIn("dave");
		activity.Logout(login.getString("userid"));
		reply("logout");
		activity.CheckLogin(login.getString("token"));
		reply("checkloginfail");
	}

	@Test
	public void createOrderOpensThePaymentPageUntilPaid() throws Exception {
		activity.CreateOrder("no such user", "6");
		reply("createorderfail");
		// A refused order must open no payment page.
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.CreateOrder(signIn("erin").getString("userid"), "6");
		String url = reply("createorder").getString("url");
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(webLayout.class.getName(), open.getComponent().getClassName());
		ActivityController<webLayout> page = Robolectric.buildActivity(webLayout.class, open).setup();
		ViewGroup content = page.get().findViewById(android.R.id.content);
		// webLayout's WebView is found as the first child of its first content view; this breaks
		// if that layout changes.
		WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		// While the order is unpaid, the page stays open across this wait.
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.get().isFinishing());
		server.markPaid(open.getStringExtra("orderid"));
		// After markPaid the page gets up to 70 polls of 100 ms, seven seconds in all, to see the
		// paid state and finish.
		for (int i = 0; i < 70 && !page.get().isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(page.get().isFinishing());

		Thread checks = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// The page's checking thread is found as a live thread whose class is declared inside
			// webLayout; the last such thread found is the one kept.
			if (t.getClass().getEnclosingClass() == webLayout.class) {
				checks = t;
			}
		}
		page.destroy();
		// Destroying the page must end that thread within six seconds.
		checks.join(6000);
		assertFalse(checks.isAlive());
	}

	@Test
	public void createFeePayHandsTheUnpaidAnswerToTheGame() throws Exception {
		activity.CreateFeePay("731303", "game", "53897", "1", "C09013", "desc", "serial");
		Main2ActivityTest.handBackPayment(activity);
		// Fee.paid defaults to false, so the game gets freepayfail with an empty message.
		assertEquals("Main Camera.freepayfail: ", nextUnityMessage());
	}
}
