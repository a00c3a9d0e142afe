/*
 * Static helpers that read the app's manifest meta-data and device identifiers (telephony device
 * ID or ANDROID_ID, and the Wi-Fi IPv4 and MAC addresses). The activity comes from CommonGame's
 * main activity for meta-data and is passed in by the caller for the device lookups.
 */
package org.welvavan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brileto.game.CommonGame;

public class AndroidUtils {

    private static final String TAG = AndroidUtils.class.getSimpleName();
    public AndroidUtils() {
    }

    public static Activity getMainActivity(){
        return CommonGame.getMainActivity();
    }

    /**
     * Returns null when the package lookup fails, when the manifest has no meta-data bundle, or
     * when the key is absent or not a string.
     */
    public static String getApplicationMetaData(String key) {
        Activity activity = getMainActivity();
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getApplicationMetaData error, key:" + key);
        }
        return null;
    }

    /**
     * The phone's IMEI/MEID, or its ANDROID_ID where the system keeps the IMEI from apps.
     */
    public static String getDeviceID(Activity activity) {
        String id = null;
        try {
            TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            id = telManager.getDeviceId();
        } catch (SecurityException e) {
            Log.e(TAG, "getDeviceID error: " + e.getMessage());
        }
        // This fallback covers both a null from getDeviceId and a SecurityException thrown without
        // the phone-state permission.
        if (id == null) {
            id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /**
     * The Wi-Fi interface's IPv4 address as dotted text, 0.0.0.0 when Wi-Fi has none.
     */
    public static String getIPAddress(Activity activity) {
        int ip = getWifiManager(activity).getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static String getMacAddress(Activity activity) {
        return getWifiManager(activity).getConnectionInfo().getMacAddress();
    }

    private static WifiManager getWifiManager(Activity activity) {
        return (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
