package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK, which cannot be had here. It charges nothing: every
 * payment answers unpaid through payFailed.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";
	/** Error code given to payFailed: no carrier billing is available. */
	public static final int PAY_UNAVAILABLE = -1;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		listener.payFailed(params, PAY_UNAVAILABLE);
	}
}
