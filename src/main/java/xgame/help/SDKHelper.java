/*
 * Answers the game's SDK queries: most return fixed values, the battery percentage is read through
 * an activity stored by setCurrentActivity, and the sub-channel comes from the U8SDK singleton.
 */
package xgame.help;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.u8.sdk.U8SDK;

public class SDKHelper {

	public static int isInitSDK(){
		return 1;
	}
	
	public static String getSDKType(){
		return "-10";
	}
	
	public static String getBattery(){		
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = _gameActivity.registerReceiver(null, ifilter);
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
		// Integer percentage: level 45 on scale 100 gives 4500 / 100 = 45, returned as "45"; any
		// fraction is dropped.
		level = (level*100)/scale;
		Log.i("battery", "battery: "+level+"%");
		return Integer.toString(level);
	}
	
	public static String getSubChannelID(){
		return U8SDK.getInstance().getSubChannel();
	}
	
	public static String getConfig(){
		return "{}";
	}
	
	public static void submitExtendData(String userName){

	}
	
	/**
	 * Must be set through setCurrentActivity before getBattery is called, since getBattery
	 * registers its receiver on this activity.
	 */
	private static Activity _gameActivity;
	public static void setCurrentActivity(Activity context) {
		 _gameActivity = context;
	}
	

	
}
