/*
 * Runs the engine's activity setup first and then gives this activity to SDKHelper, so SDKHelper
 * calls made after creation have an activity.
 */
package com.welvavan.xgamehf2.quick;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import xgame.help.SDKHelper;

/** The game's activity: the engine's activity, handed to SDKHelper when created. */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKHelper.setCurrentActivity(this);
	}
}
