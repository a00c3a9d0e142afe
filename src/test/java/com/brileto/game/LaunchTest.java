/*
 * Start-up tests of CommonGame under Robolectric. Each launch test first calls Game.unloadSo,
 * which clears the library-loaded flag so the launch chooses again between the bundled library and
 * an update. The tests then check the log lines and singletons the launch filled: the order table,
 * RechargeManager's phone fields, billing init and the platform layer. The hot-update test runs
 * two launches in one test, first with a newer update folder and then with an older one.
 * FlyFighterPure is only checked to open without finishing.
 */
package com.brileto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.brileto.config.parse.ConfigCsvParseFactory;
import com.brileto.enums.SIMCardEnum;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.welvavan.CustomCocos2dxGLSurfaceView;
import org.welvavan.PlatformSDKManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchReadsTableAndPhoneAndStartsTheSdks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		// These are set before Game.launch because the asserts below expect the launch itself to
		// copy these phone values into RechargeManager.
		shadowOf(phone).setSimOperator("46003");
		shadowOf(phone).setDeviceId("860000000000017");
		shadowOf(phone).setLine1Number("13300000001");
		Game.unloadSo();

		CommonGame game = Game.launch();

		assertTrue(Game.logged("CommonGame", "using origin so"));
		assertEquals(Arrays.asList("10000", "10001", "10002", "10003", "10004"),
				ConfigCsvParseFactory.getInstance().getAllOrderList());
		assertEquals("6", ConfigCsvParseFactory.getInstance().getChongzhiConfig(10000).getPayMoney());
		RechargeManager recharge = RechargeManager.getInstance();
		assertEquals(SIMCardEnum.DIAN_XIN.getValue(), recharge.getMobileType());
		assertEquals("860000000000017", recharge.getMachineid());
		assertEquals("13300000001", recharge.getPhoneNumber());
		assertTrue(Game.logged("EgamePay", "init com.brileto.warlockwrath2.egame"));
		assertEquals(0, PlatformSDKManager.callGetPlatformId());
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof CustomCocos2dxGLSurfaceView);
	}

	@Test
	public void hotUpdateLoadsANewerLibraryAndDropsAnOlderUpdate() throws Exception {
		File update = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update");
		// Sub-version 2 is expected to count as newer than the bundled table, so the launch should
		// load the copied library from the update folder.
		writeUpdate(update, 2);
		File library = new File(update, "libcocos2djs.so");
		// The bundled library from java.library.path is copied so that the update folder holds a
		// loadable file under the path the log line below names.
		Files.copy(new File(System.getProperty("java.library.path"), "libcocos2djs.so").toPath(),
				library.toPath());
		Game.unloadSo();
		Game.launch();
		assertTrue(Game.logged("CommonGame", "The so file exist, load the so:" + library.getPath()));
		assertTrue(library.exists());

		// The log is cleared so that the 'using origin so' line checked next can only come from
		// the second launch.
		ShadowLog.clear();
		writeUpdate(update, 1);
		Game.unloadSo();
		Game.launch();
		assertTrue(Game.logged("CommonGame", "using origin so"));
		assertFalse(update.exists());
	}

	private static void writeUpdate(File update, int subVersion) throws IOException {
		update.mkdirs();
		try (FileWriter out = new FileWriter(new File(update, "banben.csv"))) {
			// The trailing commas give rows of the form RulesTest parses, where a line such as
			// 1.0.0,2, yields [1.0.0, 2] with no empty last cell.
			out.write("version,subVersion,\n1.0.0," + subVersion + ",\n");
		}
	}

	@Test
	public void flyFighterPureOpens() {
		FlyFighterPure pure = Robolectric.buildActivity(FlyFighterPure.class).setup().get();
		assertFalse(pure.isFinishing());
	}
}
