package org.welvavan.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
     * Returns the manifest application meta-data string for key, or null when it is absent, not a
     * string, or the lookup fails.
     */
    public static String getApplicationMetaData(String key) {
        Activity activity = getMainActivity();
        try {
            // Without GET_META_DATA, metaData stays null.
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
}
