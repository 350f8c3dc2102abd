/*
 * Launches whatever activity the manifest names as launcher, sets up battery and storage through
 * Device, then calls each engine and SDKHelper entry point and prints what it returns. Each step
 * relies on the ones before it: the activity must exist before any call, and battery and storage
 * must be set before they are read.
 */
package com.welvavan.xgamehf2.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.utils.SystemUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xgame.help.SDKHelper;

/**
 * The example: plays the host (Android, the device and the engine's scripts) around the game and
 * prints what each call gives. Not a test; run with mvn -B -q test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		// Android: launch the manifest's launcher activity.
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the launcher from the packaged manifest rather than naming AppActivity, so the
		// example exercises the real launch path.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume. Its onCreate therefore runs,
		// and the engine helper and SDKHelper both get this activity.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("launched: " + activity.getClass().getName());

		// The device: battery 45 of 50, charging; storage mounted with the app's obb folder.
		Device.battery(activity, 45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
		Device.mountStorage(activity, true);

		// The engine's scripts.
		SystemUtils.copyToClipboard("copied by the engine");
		// Runs the work posted to the main looper before the clipboard is read, as the tests do.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		System.out.println("copyToClipboard -> clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
		System.out.println("getAPKExpansionZipFilePath: " + SystemUtils.getAPKExpansionZipFilePath());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		SystemUtils.startVibrate();
		System.out.println("startVibrate -> vibrating: " + shadowOf(vibrator).isVibrating());
		SystemUtils.stopVibrate();
		System.out.println("stopVibrate -> vibrating: " + shadowOf(vibrator).isVibrating());
		// The values cover one in range, one above it, and -1. Per JobsTest they read back as 0.3,
		// 1.0 and -1, the system default.
		for (float value : new float[] {0.3f, 1.5f, -1f}) {
			SystemUtils.setScreenBrightness(value);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("setScreenBrightness(" + value + ") -> getScreenBrightness: " + SystemUtils.getScreenBrightness());
		}
		// Both values come from the sticky broadcast above: status charging, and quantity 45/50 =
		// 0.9.
		System.out.println("getBatteryStauts: " + SystemUtils.getBatteryStauts());
		System.out.println("getBatteryQuantity: " + SystemUtils.getBatteryQuantity());
		System.out.println("getVersionCode: " + SystemUtils.getVersionCode(activity));
		// Starts the gallery pick, which Device.pick answers with an 8x6 PNG. The result is
		// written as tmpimage/tmp.png under the writable path and its path is handed to the
		// engine.
		SystemUtils.localPhoto(100);
		File picked = Device.pick(activity, 8, 6, Activity.RESULT_OK);
		File written = new File(Cocos2dxHelper.getCocos2dxWritablePath() + "/tmpimage/tmp.png");
		System.out.println("localPhoto: picked " + picked.getName() + " -> " + written + " (" + written.length() + " bytes), handed to the engine: " + Device.Engine.savedPhotos);
		// As JobsTest shows, this is the battery fraction as a truncated percent: 45/50 gives
		// "90".
		System.out.println("SDKHelper.getBattery: " + SDKHelper.getBattery());
		// The sub-channel property is not set here, so the quotes show an empty value.
		System.out.println("SDKHelper.getSubChannelID: \"" + SDKHelper.getSubChannelID() + "\"");
		System.out.println("SDKHelper.isInitSDK: " + SDKHelper.isInitSDK());
		System.out.println("SDKHelper.getSDKType: " + SDKHelper.getSDKType());
		System.out.println("SDKHelper.getConfig: " + SDKHelper.getConfig());
		SDKHelper.submitExtendData("player");
		System.out.println("SDKHelper.submitExtendData(\"player\"): done");
	}
}
