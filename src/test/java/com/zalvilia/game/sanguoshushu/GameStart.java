/*
 * Runs the whole SDK flow once against the loopback server and prints each Unity message in step
 * order. Each game call is followed by nextUnityMessage, which waits for that call's reply and
 * consumes it, so every step stays paired with its own output. The Login reply supplies the token
 * and userid that the later calls need.
 */
package com.zalvilia.game.sanguoshushu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.branovex.tvfee.Main2Activity;
import com.branovex.tvfee.Main2ActivityTest;
import com.lanrinia.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the SDK server's stand-in on 127.0.0.1, MainActivity called as the game's scripts
 * call it, then Main2Activity's five buttons pressed. It prints what each step gave and asserts
 * nothing. Run it with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		SdkServer server = SdkServer.start();
		System.setProperty("useurl", server.url());
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		game.Register("player", "secret");
		print("Register", MainActivityTest.nextUnityMessage());
		game.Login("player", "secret");
		String login = MainActivityTest.nextUnityMessage();
		print("Login", login);
		// The message looks like "Main Camera.handlerlogin: {...}"; skipping past the first ": "
		// leaves just the JSON object.
		JSONObject user = new JSONObject(login.substring(login.indexOf(": ") + 2));
		game.CheckLogin(user.getString("token"));
		print("CheckLogin", MainActivityTest.nextUnityMessage());
		game.CreateOrder(user.getString("userid"), "6");
		print("CreateOrder", MainActivityTest.nextUnityMessage());
		// This reads the webLayout intent that a successful CreateOrder reply starts.
		print("CreateOrder opened", shadowOf(game).getNextStartedActivity().toUri(0));
		game.CreateFeePay("731303", "game", "53897", "1", "C09013", "desc", "serial");
		// Fee.paid is still false here, so the pay screen hands back an unpaid answer.
		Main2ActivityTest.handBackPayment(game);
		print("CreateFeePay", MainActivityTest.nextUnityMessage());
		game.Logout(user.getString("userid"));
		print("Logout", MainActivityTest.nextUnityMessage());
		server.stop();

		Activity demo = Robolectric.buildActivity(Main2Activity.class).setup().get();
		demo.findViewById(2131230720).performClick();
		Main2ActivityTest.handBackPayment(demo);
		print("pay button", "toast " + ShadowToast.getTextOfLatestToast());
		for (int id = 2131230721; id <= 2131230722; id++) {
			demo.findViewById(id).performClick();
			print("button " + id, "started " + shadowOf(demo).getNextStartedActivity().toUri(0));
		}
		for (int id = 2131230723; id <= 2131230724; id++) {
			demo.findViewById(id).performClick();
			// Broadcasts build up in the application, so id minus 2131230723 picks the one just
			// sent: 0 for the first button, 1 for the second.
			Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(id - 2131230723);
			print("button " + id, "broadcast " + sent.getAction() + " " + sent.getStringExtra("RECOMMEND"));
		}
	}

	private static void print(String step, String gave) {
		System.out.println("== " + step + " -> " + gave);
	}
}
