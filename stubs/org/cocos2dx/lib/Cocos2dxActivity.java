/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: an Activity that, when created, becomes
 * the one Cocos2dxHelper.getActivity() returns, and hands each activity result to the listeners
 * that Cocos2dxHelper collected. No renderer, no native library. Not the engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager.OnActivityResultListener;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		for (OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
