package com.brileto.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the part of the game script, which is not in this repository. It launches
 * CommonGame with the operator's server stand-in on loopback, then makes the static calls given in
 * -Dcalls (separated by ';', each "Class.method arg ..."), in order, as the script does through
 * JNI, and prints the log, each toast and each call's return value.
 * Not part of the default test run: mvn -q test -Dtest=GameStart -Dcalls="CommonGame.buttonClick 10000"
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private static final String[] PACKAGES = { "com.brileto.game", "com.brileto.config", "org.welvavan",
			"org.welvavan.utils" };

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Game.launch();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			Method method = find(words[0], words.length - 1);
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++) {
				Class<?> type = method.getParameterTypes()[i];
				args[i] = type == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
			}
			int toasts = ShadowToast.shownToastCount();
			Object result = method.invoke(null, args);
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println("= " + (method.getReturnType() == void.class ? "(void)" : result));
		}
	}

	/** The static method named "Class.method" with that many parameters, in the game's packages. */
	private static Method find(String name, int parameters) throws ClassNotFoundException {
		int dot = name.lastIndexOf('.');
		for (String pkg : PACKAGES) {
			try {
				for (Method method : Class.forName(pkg + "." + name.substring(0, dot)).getMethods()) {
					if (method.getName().equals(name.substring(dot + 1)) && method.getParameterCount() == parameters) {
						return method;
					}
				}
			} catch (ClassNotFoundException e) {
				// not in this package
			}
		}
		throw new ClassNotFoundException("no static method " + name + " with " + parameters + " arguments");
	}
}
