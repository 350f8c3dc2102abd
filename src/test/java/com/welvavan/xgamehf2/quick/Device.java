/*
 * Fakes the parts of the device that the game's code reads: the battery broadcast, external
 * storage, a gallery that answers a pick, and the engine's native photo callback. Each helper
 * works on an activity that Robolectric has already set up. pick must come after a call that
 * started an activity for result. Engine's list is static and only grows, so a test that counts
 * its entries clears it first.
 */
package com.welvavan.xgamehf2.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.utils.SystemUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

/** Plays the device's part under Robolectric for the example and the tests. */
final class Device {
	/** A sticky battery broadcast, as the system keeps one. */
	static void battery(Activity activity, int level, int scale, int status) {
		// The broadcast is sticky so that code reading the battery after this call still receives
		// it. The values read later come from this intent: level 45 with scale 50 gives a fraction
		// of 0.9.
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
	}

	/** Mounts external storage; with obbFolder, also makes the app's obb folder. */
	static void mountStorage(Activity activity, boolean obbFolder) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (obbFolder) {
			// This is the folder that getAPKExpansionZipFilePath looks in. Without it the path
			// comes back as "" even when storage is mounted.
			new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName()).mkdirs();
		}
	}

	/**
	 * Answers the gallery pick that the activity started: the gallery holds a width x height PNG,
	 * and the pick ends with resultCode; a width of 0 leaves the file empty, no image. Returns the
	 * picked file.
	 */
	static File pick(Activity activity, int width, int height, int resultCode) throws IOException {
		// The name depends only on the size, so a later pick of the same size overwrites this
		// file.
		final File png = new File(activity.getCacheDir(), "picked" + width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// With a width of 0 nothing is written, so the file exists but holds no bytes. Height
			// is not checked.
			if (width > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// "media" is the authority of MediaStore URIs, so a query on the picked URI lands here.
		// The query ignores its arguments and returns one row whose DATA column is this file's
		// path.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override public boolean onCreate() { return true; }
			@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA});
				cursor.addRow(new Object[] {png.getPath()});
				return cursor;
			}
			@Override public String getType(Uri uri) { return "image/png"; }
			@Override public Uri insert(Uri uri, ContentValues values) { return null; }
			@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
			@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		// Takes the pending request that localPhoto started. If no activity was started for
		// result, there is nothing to take and this line fails.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The id 1 is arbitrary, because the provider's query ignores the URI.
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
		// Delivers the result to the activity's onActivityResult with the request's own request
		// code. The engine's listeners are reached through that call.
		shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(picked));
		return png;
	}

	/** The engine's native side (robolectric.properties hands it in): keeps each saved photo's path. */
	@Implements(SystemUtils.class)
	public static class Engine {
		/**
		 * Gets an entry only when the engine is handed a photo. Cancelled picks and picks that are
		 * not images add nothing.
		 */
		static final List<String> savedPhotos = new ArrayList<>();

		@Implementation
		protected static void nativeSavePhotoImage(String path) {
			savedPhotos.add(path);
		}
	}
}
