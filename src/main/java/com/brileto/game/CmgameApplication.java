/*
 * Application subclass that loads the native library megjb in onCreate.
 */
package com.brileto.game;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		// 加载本地库
		System.loadLibrary("megjb");
	}
}
