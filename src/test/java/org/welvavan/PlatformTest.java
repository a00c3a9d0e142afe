/*
 * Robolectric tests of the platform layer against a launched CommonGame. They cover static
 * PlatformSDKManager calls with and without a manager instance, PlatformHandler deferring calls to
 * the main looper, and network checks driven by the shadow ConnectivityManager, including the
 * no-network dialog raised from a worker thread. They also cover activity starts for restart,
 * install and launch-by-package, and lookup of application meta-data.
 */
package org.welvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.brileto.game.CommonGame;
import com.brileto.game.Game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.welvavan.utils.AndroidUtils;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private CommonGame game;

	@Before
	public void launch() {
		game = Game.launch();
	}

	/** Writes down each call that reaches it, with its arguments. */
	static class RecordingManager extends EmptyPlatformSDKManager {
		final List<String> calls = new ArrayList<String>();

		@Override
		public int registAccount(String username, String password) {
			calls.add("registAccount " + username + " " + password);
			return 0;
		}

		@Override
		public String asynPay(String serial, String productId, String productName, int price, int amount,
				String description) {
			calls.add("asynPay " + serial + " " + productId + " " + productName + " " + price + " " + amount + " "
					+ description);
			// The return value does not matter here, because the handler test only checks what
			// this method recorded.
			return null;
		}
	}

	@Test
	public void platformCallsAnswerAndQueuedCommandsReachTheManager() throws Exception {
		assertEquals(0, PlatformSDKManager.callGetPlatformId());
		assertEquals(0, PlatformSDKManager.callAccountLogin());
		assertEquals(0, PlatformSDKManager.callGuestLogin());
		assertEquals("", PlatformSDKManager.callGetUsername());
		assertEquals("", PlatformSDKManager.callGetSessionId());
		assertEquals(0, PlatformSDKManager.callAsynPay("s1", "p1", "gem", 6, 2, "d1"));
		assertEquals(0, PlatformSDKManager.callChangeAccount());
		assertEquals(0, PlatformSDKManager.callRegistAccount("user", "pw"));

		RecordingManager recorder = new RecordingManager();
		PlatformHandler handler = PlatformSDKManager.getInstance().mHandler;
		// The handler posts both calls instead of running them, so nothing is recorded until the
		// main looper idles. The recorded order then shows that the calls run in the order they
		// were posted.
		handler.aysnPay(recorder, "s1", "p1", "gem", 6, 2, "d1");
		handler.registAccount(recorder, "user", "pw");
		assertTrue(recorder.calls.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[asynPay s1 p1 gem 6 2 d1, registAccount user pw]", recorder.calls.toString());

		// With the singleton field cleared, the test expects the int calls to fall back to -1 and
		// the String call to null. The finally block puts the saved manager back so that later
		// tests still find one.
		Field instance = PlatformSDKManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object manager = instance.get(null);
		instance.set(null, null);
		try {
			assertEquals(-1, PlatformSDKManager.callGetPlatformId());
			assertEquals(-1, PlatformSDKManager.callAccountLogin());
			assertNull(PlatformSDKManager.callGetUsername());
		} finally {
			instance.set(null, manager);
		}
	}

	@Test
	public void networkChecksFollowTheActiveNetwork() throws Exception {
		ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
		// Each setActiveNetworkInfo changes what the following checks see. The test maps Wi-Fi to
		// type 2, mobile to 1 and no network to 0.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(PlatformSDKManager.isConnect());
		assertEquals(2, PlatformSDKManager.getCurrentNetworkType());
		assertTrue(PlatformSDKManager.checkNetwork());

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, PlatformSDKManager.getCurrentNetworkType());
		assertTrue(PlatformSDKManager.isMobileAvalible());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(PlatformSDKManager.isConnect());
		assertEquals(0, PlatformSDKManager.getCurrentNetworkType());

		// With no active network, checkNetwork is expected to show a dialog. It runs on its own
		// thread so this thread can poll, and the daemon flag keeps that thread from holding the
		// test JVM open if it does not return.
		Thread worker = new Thread(PlatformSDKManager::checkNetwork);
		worker.setDaemon(true);
		worker.start();
		AlertDialog dialog = null;
		// The loop polls up to 100 times at 50 ms, about five seconds in all, until the latest
		// dialog is showing.
		for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
			Thread.sleep(50);
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		}
		assertTrue(dialog.isShowing());
		assertEquals("亲～网络不给力啊，请连接网络后再来哦^_^", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void packagesAreRestartedInstalledAndStarted() {
		// restartApp is expected to start CommonGame again with FLAG_ACTIVITY_CLEAR_TOP, which on
		// Android finishes activities above an existing instance instead of stacking a new one.
		assertEquals("Success", PlatformSDKManager.restartApp());
		Intent restart = shadowOf(game).getNextStartedActivity();
		assertEquals(CommonGame.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		assertEquals("Success", PlatformSDKManager.installPackageByPlatform("/sdcard/update.apk"));
		// getNextStartedActivity removes the intent it returns, so each check sees only the start
		// made just before it.
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The path becomes a file: URI, with the package-archive MIME type set on the same intent.
		assertEquals("file:///sdcard/update.apk", install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		PackageUtil.startActivityByPackage(game.getPackageName(), game);
		assertEquals(CommonGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		PackageUtil.startActivityByPackage("no.such.app", game);
		// An unknown package is expected to start nothing, so the queue of started intents stays
		// empty.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void applicationMetaDataIsReadByKey() {
		Context app = RuntimeEnvironment.getApplication();
		// The meta-data is put on the package manager's mutable PackageInfo so that AndroidUtils
		// sees it. A key that was never put gives null.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("CHANNEL", "1001");
		assertEquals("1001", AndroidUtils.getApplicationMetaData("CHANNEL"));
		assertNull(AndroidUtils.getApplicationMetaData("MISSING"));
	}
}
