/*
 * Stand-in for the Unity engine's activity: the engine is not here, so this is a plain Activity
 * that MainActivity extends.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
