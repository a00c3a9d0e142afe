/*
 * Static helpers that hand work to other apps through intents. One opens an APK file in the
 * package installer; the other two start an app by package name. The restart variant clears
 * activities above the launcher activity. A missing launch intent is logged instead of thrown.
 */
package org.welvavan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;

import java.io.File;

public class PackageUtil {
	
	private static final String TAG = "PackageUtil";
	
	public static void promptInstall(String fileName, Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The APK MIME type makes the system route the ACTION_VIEW intent to the package
			// installer; failures are printed and swallowed.
			intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivityByPackage(String packageName, ContextThemeWrapper context) {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(packageName);
	    if (launcher != null) {
	    	context.startActivity(launcher);
	    } else {
	    	Log.d(TAG, "Failed to get intent.");	    	
	    }
	}
	
	public static void restartPendingActivityByPackage(String packageName, ContextThemeWrapper context) {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(packageName);
	    if (launcher != null) {
	    	// FLAG_ACTIVITY_CLEAR_TOP brings an already-running launcher activity to the top and
	    	// finishes the activities above it in its task.
	    	launcher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	context.startActivity(launcher);
	    } else {
	    	Log.d(TAG, "Failed to get intent.");	    	
	    }
	}
	
}
