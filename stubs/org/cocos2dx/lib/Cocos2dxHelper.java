/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: only the members that the project calls,
 * plus init, through which Cocos2dxActivity joins them. Not the engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager.OnActivityResultListener;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxHelper {
	private static Activity sActivity;
	private static final List<OnActivityResultListener> sOnActivityResultListeners = new ArrayList<OnActivityResultListener>();

	public static void init(final Activity activity) {
		sActivity = activity;
	}

	public static Activity getActivity() {
		return sActivity;
	}

	public static String getCocos2dxWritablePath() {
		return sActivity.getFilesDir().getAbsolutePath();
	}

	public static void addOnActivityResultListener(final OnActivityResultListener listener) {
		sOnActivityResultListeners.add(listener);
	}

	public static List<OnActivityResultListener> getOnActivityResultListeners() {
		return sOnActivityResultListeners;
	}
}
