package com.brileto.game;

import com.brileto.stub.OperatorServer;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches CommonGame as the program does, with the operator's server stand-in on loopback and
 * cpserver.url pointed at it before the first order.
 */
public final class Game {
	public static OperatorServer server;

	public static CommonGame launch() {
		if (server == null) {
			try {
				server = OperatorServer.start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("cpserver.url", server.url());
		}
		return Robolectric.buildActivity(CommonGame.class).setup().get();
	}

	/** Whether a log line with that tag starts with message. */
	public static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(tag) && item.msg.startsWith(message)) {
				return true;
			}
		}
		return false;
	}

	/** Lets the next launch load the engine library again, as a new process would. */
	public static void unloadSo() throws ReflectiveOperationException {
		Field soloaded = CommonGame.class.getDeclaredField("soloaded");
		soloaded.setAccessible(true);
		soloaded.setBoolean(null, false);
	}
}
