package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom's event-log SDK: events are written to the log.
 */
public class EgameAgent {
	private static final String TAG = "EgameAgent";

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> attributes) {
		Log.i(TAG, "onEvent " + event + " " + attributes);
	}
}
