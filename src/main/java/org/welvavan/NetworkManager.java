/*
 * Answers connectivity questions for the game through the ConnectivityManager service of the
 * stored context. isConnect and the wifi and mobile checks return false when a service or network
 * info is null. checkNetwork adds a blocking dialog when no network is available.
 * getCurrentNetworkType maps Android network types onto the class's own codes 0 to 3.
 */
package org.welvavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

public class NetworkManager {
	
	/**
	 * These codes are this class's own scale (none 0, mobile 1, wifi 2, other 3), not
	 * ConnectivityManager's constants.
	 */
	private static final int TYPE_NONE = 0;
	private static final int TYPE_MOBILE = 1;
	private static final int TYPE_WIFI = 2;
	private static final int TYPE_OTHER = 3;
	
	private Context mainContext;
	
	public NetworkManager(Context context) {
		mainContext = context;
	}
	
	/**
	 * When connected, it returns true at once. Otherwise it prepares a Looper on the calling
	 * thread, so that thread must not already have one, or Looper.prepare throws. It then shows a
	 * dialog and runs Looper.loop. The loop keeps running until the dialog's button kills the
	 * process, so the offline branch never reaches the return.
	 */
	public boolean checkNetwork() {
		boolean res = isConnect();
		if (!res) {
			Looper.prepare();
		    new AlertDialog.Builder(mainContext).setTitle("提示").setMessage("亲～网络不给力啊，请连接网络后再来哦^_^")
           .setNegativeButton("确定",new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                   // 结束进程
                   android.os.Process.killProcess(android.os.Process.myPid());
                   System.exit(0);
               }
           }).show();
			Looper.loop();
		}
		return res;
	}
	
	/**
	 * Returns true only when an active network exists and reports available; any exception is
	 * logged and treated as not connected.
	 */
	public boolean isConnect() {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) mainContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null) {
					if (info.isAvailable()) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return false;
	}

	/**
	 * Example: an active wifi network returns 2, no active network returns 0, and a type that is
	 * neither mobile nor wifi returns 3.
	 */
	public int getCurrentNetworkType() {
		ConnectivityManager connMgr = (ConnectivityManager) mainContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return TYPE_NONE;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			return TYPE_MOBILE;
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			return TYPE_WIFI;
		}
		return TYPE_OTHER;
	}

	/**
	 * Looks up the wifi network by type rather than the active one, so this can be true while
	 * mobile data is active.
	 */
	public boolean isWifiAvalible() {
		ConnectivityManager connMgr = (ConnectivityManager) mainContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connMgr != null) {
			NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (networkInfo != null) {
				return networkInfo.isAvailable();
			} else {
				Log.e("Network", "Wifi Get NetworkInfo return null");
			}
		} else {
			Log.e("Network", "Wifi Get ConnectivityManager return null");
		}
		return false;
	}

	public boolean isMobileAvalible() {

		ConnectivityManager connMgr = (ConnectivityManager) mainContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connMgr != null) {
			NetworkInfo networkInfo = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			} else {
				Log.e("Network", "Mobile Get NetworkInfo return null");
				return false;
			}
		}
		return false;
	}
}
