/*
 * Exposes static helpers that native game code can call for device features: clipboard copy,
 * expansion-file path lookup, vibration, screen brightness, battery state, app version and picking
 * a gallery image. Every helper reaches the platform through the activity returned by
 * Cocos2dxHelper.getActivity(), so that activity must exist before they are used. Clipboard and
 * window changes are posted to the UI thread, while battery and brightness reads run on the
 * caller's thread. Picking an image is asynchronous: localPhoto launches the system picker, and a
 * listener registered with Cocos2dxHelper later copies the chosen image into the writable path and
 * hands the file path back through nativeSavePhotoImage.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager.OnActivityResultListener;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SystemUtils
{
	private native static void nativeLocationInfo(String info);
	private native static void nativeSavePhotoImage(String path);
	/**
	 * Request code passed to startActivityForResult and checked again in the result listener, so
	 * results from other requests are not handled as photo picks.
	 */
	private static int LOCAL_PHOTO = 3080;
	private static final String EXP_PATH = "/Android/obb/";
	/**
	 * Created and registered on the first localPhoto call only; the null check keeps later calls
	 * from adding a second listener that would handle each result twice.
	 */
	private static OnActivityResultListener _local_photo;
	
	public static void copyToClipboard(final String text)
	{
		try
		{
			// The clipboard is set later inside a task on the UI thread, so this method returns
			// before the copy has happened.
			Cocos2dxHelper.getActivity().runOnUiThread( new Runnable()
			{
	         	@Override
	            public void run()
	          	{
	            	ClipboardManager clipboard = (ClipboardManager) Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
	            	ClipData clip = ClipData.newPlainText("text", text);
	            	clipboard.setPrimaryClip(clip);
	        	}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static String getAPKExpansionZipFilePath()
	{
		Log.d("getAPKExpansionZipFilePath", "aaaaa1");
		// Stays empty when external storage is not mounted, the obb directory is missing, or the
		// version code could not be read, so callers get an empty string rather than null.
		String path = "";
		String packageName = Cocos2dxHelper.getActivity().getPackageName();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File root = Environment.getExternalStorageDirectory();
			File expPath = new File(root.toString() + EXP_PATH + packageName);
			int versionCode = getVersionCode(Cocos2dxHelper.getActivity());
			Log.d("getAPKExpansionZipFilePath", "aaaaa4" + root.toString() + EXP_PATH + packageName);
			// main expansion file: main.<versionCode>.<packageName>.obb
			if (expPath.exists() && versionCode > 0)
			{
				// For example, version code 12 and package p give
				// <storage>/Android/obb/p/main.12.p.obb; only the directory's existence is
				// checked, not the file's.
				path = expPath + File.separator + "main." + versionCode + "." + packageName + ".obb";
			}
		}
		Log.i("getAPKExpansionZipFilePath", path);
		return path;
	}
	
	/**
	 * Initialised when the class is first loaded, so Cocos2dxHelper must already hold an activity
	 * at that moment; startVibrate fetches the service again before each use.
	 */
	private static Vibrator _vibrator = (Vibrator)Cocos2dxHelper.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
	
	public static void stopVibrate()
	{
		_vibrator.cancel();
	}
	
	public static void startVibrate()
	{
		_vibrator = (Vibrator)Cocos2dxHelper.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
		long[] pattern = {100,400,100,400};
		// The pattern alternates off and on times: wait 100 ms, buzz 400 ms, then with repeat
		// index 2 it loops from the third entry (100 ms off, 400 ms on) until stopVibrate cancels
		// it.
		_vibrator.vibrate(pattern, 2);
	}
	
	public static void saveImageToPhotoWithPath(String path, int imageHeight) {
	}
	
	public static void setScreenBrightness(final float value)
	{
		// The attributes are changed in a task run on the UI thread, so this method returns before
		// the brightness changes.
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Activity gameActivity = Cocos2dxHelper.getActivity();
				Window window = gameActivity.getWindow();
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				// BRIGHTNESS_OVERRIDE_NONE (-1) hands brightness back to the system setting; any
				// other value outside 0 to 1 becomes full brightness, so 1.5 and -0.5 both give
				// 1.0 while 0.3 stays 0.3.
				if (value == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
					layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
				}
				else {
					layoutParams.screenBrightness = value < 0.0f || value > 1.0f ? 1.0f : value;
				}
				
				window.setAttributes(layoutParams);
			}
		});
	}
	
	public static float getScreenBrightness() {
		Activity gameActivity = Cocos2dxHelper.getActivity();
		Window window = gameActivity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Gives -1 when no override is set for this window, not the system brightness level.
		return layoutParams.screenBrightness;
	}
	
	public static int getBatteryStauts() {
		// Registering a null receiver returns the last sticky battery broadcast without
		// subscribing to further updates.
		Intent batteryStatus = Cocos2dxHelper.getActivity().registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
	}
	
	public static float getBatteryQuantity() {
		Intent batteryStatus = Cocos2dxHelper.getActivity().registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int currLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int total = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE,1);
		Log.d("getBatteryQuantity", "currLevel:"+currLevel+" total"+total);
		// Returns a fraction, not a percentage: level 45 on scale 100 gives 0.45. The scale
		// default of 1 avoids a division by zero if the extra is absent.
		return (float)currLevel/total;
	}
	
	public static void takePhoto(int imageHeight) {
		
	}
	
	public static void startLocation(int imageHeight) {
		
	}
	
	public static synchronized int getVersionCode(Context context) 
	{
	    int v = 0;
	    try {
	        // Returns 0 if the package info cannot be read, which getAPKExpansionZipFilePath
	        // treats as having no expansion file.
	        v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	    } catch (Exception e1) {
	    	e1.printStackTrace();
	    }
	    return v;
	}
	
	public static void localPhoto(final int imageHeight)
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The picked image comes back asynchronously through the listener below, which is created
		// only on the first call.
		Cocos2dxHelper.getActivity().startActivityForResult(intent, SystemUtils.LOCAL_PHOTO);
		if(SystemUtils._local_photo == null)
		{
			_local_photo = new OnActivityResultListener()
			{
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data)
				{
					if(requestCode == SystemUtils.LOCAL_PHOTO && resultCode == Activity.RESULT_OK)
					{
						ContentResolver cr = Cocos2dxHelper.getActivity().getContentResolver();
						Uri imageUri = data.getData();
						// The picked URI is queried for its DATA column to get a filesystem path
						// that BitmapFactory can decode.
						Cursor cursor = cr.query(imageUri, null, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
				        	 int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
				        	 String path = cursor.getString(columnIndex);
				        	 
				        	 Bitmap bitmap = BitmapFactory.decodeFile(path);
				        	 
				        	 
				        	 File f=new File(Cocos2dxHelper.getCocos2dxWritablePath()+"/tmpimage/");
				        	 if(!f.exists())
				        	 {
				        		 f.mkdirs();
				        	 }
				        	 
				        	 // Every pick writes to this same tmp.png under the writable path, so
				        	 // each new pick replaces the previous image.
				        	 File file=new File(Cocos2dxHelper.getCocos2dxWritablePath()+"/tmpimage/tmp.png");//将要保存图片的路径
							 
							 if (bitmap != null) {
								 try {
									 FileOutputStream bos = new FileOutputStream(file);
									 // Re-encoded as PNG, where the quality value is ignored
									 // because PNG is lossless; native code is told the path only
									 // after the stream is flushed and closed without an
									 // exception.
									 bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
									 bos.flush();
									 bos.close();
									 nativeSavePhotoImage(file.getAbsolutePath());
								 } catch (FileNotFoundException e) {
									e.printStackTrace();
								 } catch (IOException e) {
									e.printStackTrace();
								 } 
							 }
				         } 
						if (cursor != null) cursor.close();
					}
					// Returns true for every result, including ones with other request codes or a
					// cancelled pick.
					return true;
				}
			};
			Cocos2dxHelper.addOnActivityResultListener(_local_photo);
		}
	}
}
