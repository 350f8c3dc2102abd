/*
 * Starts AppActivity under Robolectric before each test and checks what the engine's SystemUtils
 * calls and SDKHelper do against Android's shadows. Device supplies the battery broadcast,
 * storage, gallery picks and the engine's photo callback. Clipboard and brightness changes are
 * checked only after idling the main looper.
 */
package com.welvavan.xgamehf2.quick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.utils.SystemUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import xgame.help.SDKHelper;

/** The engine's calls, run against the game's activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private Activity activity;

	@Before
	public void launch() {
		// A fresh activity for each test. Its onCreate points the engine helper at it, so the
		// writable path and listeners belong to this activity.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void copyToClipboardSetsThePrimaryClip() {
		SystemUtils.copyToClipboard("abc");
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void expansionPathNeedsMountedStorageAndTheObbFolder() {
		// Mounted but without the obb folder, so the path comes back as "".
		Device.mountStorage(activity, false);
		assertEquals("", SystemUtils.getAPKExpansionZipFilePath());
		Device.mountStorage(activity, true);
		String pkg = activity.getPackageName();
		// The expected path is obb/<package>/main.1.<package>.obb, where 1 is the manifest version
		// code that the version-code test reads.
		File expected = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.1." + pkg + ".obb");
		assertEquals(expected.getPath(), SystemUtils.getAPKExpansionZipFilePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("", SystemUtils.getAPKExpansionZipFilePath());
	}

	@Test
	public void vibrateRepeatsThePatternUntilStopped() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		SystemUtils.startVibrate();
		// A repeat of 2 is an index into the pattern, so after the first pass vibration loops from
		// the third element: 100 ms off, 400 ms on.
		assertArrayEquals(new long[] {100, 400, 100, 400}, vibrator.getPattern());
		assertEquals(2, vibrator.getRepeat());
		assertTrue(vibrator.isVibrating());
		SystemUtils.stopVibrate();
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void brightnessIsKeptInRangeFullOutsideItAndSystemsAtMinusOne() {
		// Each pair is the value set and the value read back. 0.4 is kept as it is. Both 1.5 and
		// -0.3 read as 1. Only exactly -1 reads as the system default.
		float[][] givenAndRead = {{0.4f, 0.4f}, {1.5f, 1f}, {-0.3f, 1f}, {-1f, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE}};
		for (float[] brightness : givenAndRead) {
			SystemUtils.setScreenBrightness(brightness[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(brightness[1], SystemUtils.getScreenBrightness(), 0f);
		}
	}

	@Test
	public void batteryStatusAndFractionComeFromTheLastBroadcast() {
		Device.battery(activity, 1, 3, BatteryManager.BATTERY_STATUS_FULL);
		assertEquals(BatteryManager.BATTERY_STATUS_FULL, SystemUtils.getBatteryStauts());
		// Level 1 of scale 3 gives 0.3333, compared within 1e-6.
		assertEquals(1f / 3f, SystemUtils.getBatteryQuantity(), 1e-6f);
	}

	@Test
	public void versionCodeIsTheManifestsAndZeroWhenTheLookupFails() {
		assertEquals(1, SystemUtils.getVersionCode(activity));
		// The package manager has no package by that name, so the lookup fails and 0 is returned.
		assertEquals(0, SystemUtils.getVersionCode(new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "not.installed";
			}
		}));
	}

	@Test
	public void localPhotoWritesEachPickedImageAsTmpPngAndHandsItToTheEngine() throws Exception {
		File tmp = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "tmpimage/tmp.png");
		Device.Engine.savedPhotos.clear();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image decodes to null
		SystemUtils.localPhoto(100);
		// A cancelled pick writes nothing, so no tmp.png exists yet.
		Device.pick(activity, 4, 3, Activity.RESULT_CANCELED);
		assertFalse(tmp.exists());
		// Width 4, then 6, then an empty file. The empty pick leaves the width-6 image in place,
		// so the last decode still reads 6.
		for (int width : new int[] {4, 6, 0}) {
			SystemUtils.localPhoto(100);
			Device.pick(activity, width, 3, Activity.RESULT_OK);
			// A pick that is no image keeps the last one.
			assertEquals(width > 0 ? width : 6, BitmapFactory.decodeFile(tmp.getPath()).getWidth());
		}
		// Only the two real images reach the engine, both as the same absolute path.
		assertEquals(Arrays.asList(tmp.getAbsolutePath(), tmp.getAbsolutePath()), Device.Engine.savedPhotos);
	}

	@Test
	public void sdkBatteryIsTheTruncatedPercent() {
		// 1/3 is 33.33 percent, which is truncated, not rounded, to "33".
		Device.battery(activity, 1, 3, BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals("33", SDKHelper.getBattery());
	}

	@Test
	public void subChannelIsWhatTheU8SdkReports() {
		// The U8SDK stub reads this property. The finally block clears it so other tests see it
		// unset.
		System.setProperty("u8.subChannel", "sub9");
		try {
			assertEquals("sub9", SDKHelper.getSubChannelID());
		} finally {
			System.clearProperty("u8.subChannel");
		}
	}
}
