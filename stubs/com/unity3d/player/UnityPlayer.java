/*
 * Stand-in for the Unity engine's player: UnitySendMessage writes its three arguments to
 * android.util.Log (tag "Unity"), so a run can read what the game's scripts would get.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + ": " + message);
	}
}
