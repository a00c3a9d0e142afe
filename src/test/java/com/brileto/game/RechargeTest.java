/*
 * Recharge tests against the local operator server. @Before sets a device id, launches the game
 * and records how many requests the server already holds, so that requests(endpoint) and the
 * request counts see only this test's traffic. Each test drives CommonGame.buttonClick, drains the
 * main looper so that posted work runs, and then reads back the query parameters the server
 * logged. The tests cover an order that billing answers unpaid, server answers that must stop
 * payment, a paid order that stays reported until setOrderFinish, and the login and operate logs.
 */
package com.brileto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brileto.stub.OperatorServer;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private int seen;

	@Before
	public void launch() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("860000000000042");
		Game.launch();
		// The server and its request list are shared across tests and launches, so earlier
		// requests stay in the list, and this offset hides them.
		seen = Game.server.requests.size();
	}

	@After
	public void unpay() {
		PaidEgamePay.paid = false;
	}

	/** The requests the server got since the test launched the game, to the given endpoint. */
	private List<String> requests(String endpoint) {
		List<String> found = new ArrayList<String>();
		List<String> all = Game.server.requests;
		// With seen 5 and 8 requests now, for example, only indices 5 to 7 are scanned.
		for (String request : all.subList(seen, all.size())) {
			if (request.startsWith("/" + endpoint + ".php?")) {
				found.add(request);
			}
		}
		return found;
	}

	private static String param(String request, String name) {
		// [?&] anchors the name at the start of a parameter, so a name cannot match inside a
		// longer one. The value is returned raw, not URL-decoded, and a missing name gives null.
		Matcher m = Pattern.compile("[?&]" + name + "=([^&]*)").matcher(request);
		return m.find() ? m.group(1) : null;
	}

	private static void click(int id) {
		CommonGame.buttonClick(id);
		// Idle runs the tasks the click posted to the main looper, such as toasts, before the
		// asserts look at them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rechargeOrdersAndPaysThroughTheBillingSdkWhichAnswersUnpaid() {
		CommonGame.setUuid("u1");
		click(10000);

		List<String> orders = requests("placeOrder");
		assertEquals(1, orders.size());
		String order = orders.get(0);
		assertEquals("6", param(order, "amount"));
		assertEquals("10000", param(order, "payId"));
		assertEquals("Diamonds6Yuan", param(order, "feeName"));
		assertEquals("u1", param(order, "accountId"));
		assertTrue(Game.logged("EgamePay", "pay "));
		List<String> cashLogs = requests("cashLog");
		// The second cashLog is expected to carry mchNo 0 for the unpaid result and the same
		// md5Value the order was placed with.
		assertEquals(2, cashLogs.size());
		assertEquals("0", param(cashLogs.get(1), "mchNo"));
		assertEquals(param(order, "md5Value"), param(cashLogs.get(1), "md5Value"));

		click(12345);
		// Id 12345 is expected to send nothing, so the count stays at this test's one placeOrder
		// and two cashLog requests.
		assertEquals(3, Game.server.requests.size() - seen);
	}

	@Test
	public void aServerAnswerThatIsNotOkOrOfAnotherMd5PaysNothing() {
		// The first answer says OK but carries a foreign md5Value. The second is BUSY and echoes
		// the request's own md5Value through %s. Neither answer should let the order reach
		// EgamePay.
		for (final String answer : new String[] { "OK\",\"md5Value\":\"other", "BUSY\",\"md5Value\":\"%s" }) {
			Game.server.http.createContext("/placeOrder.php", (HttpExchange exchange) -> {
				String md5 = param(exchange.getRequestURI().getRawQuery(), "md5Value");
				OperatorServer.reply(exchange, "{\"message\":\"" + String.format(answer, md5) + "\",\"orderId\":\"9\"}");
			});
			try {
				ShadowLog.clear();
				ShadowToast.reset();
				click(10001);
			} finally {
				// HttpServer.createContext throws if the path is already bound, so the loop needs
				// this removal before its second round. It also hands /placeOrder.php back to the
				// server's own handler on '/' for later tests.
				Game.server.http.removeContext("/placeOrder.php");
			}
			assertEquals("你的网络连接失败请重新尝试", ShadowToast.getTextOfLatestToast());
			assertFalse(Game.logged("EgamePay", "pay "));
		}
	}

	@Test
	public void aPaidOrderIsReportedUntilItsGoodsAreReceived() {
		PaidEgamePay.paid = true;
		click(10002);

		assertEquals("支付成功，请耐心等待稍后查看道具发放", ShadowToast.getTextOfLatestToast());
		List<String> cashLogs = requests("cashLog");
		// The last cashLog is expected to be the paid report with mchNo 1, which also makes the
		// server mark that order's status 1.
		String paid = cashLogs.get(cashLogs.size() - 1);
		assertEquals("1", param(paid, "mchNo"));
		String orderId = param(paid, "orderId");
		// The check is expected to give 1 while the order is paid but its goods are not yet
		// received, and to drop to 0 once setOrderFinish has sent updateOrder with status 2.
		assertEquals(1, RechargeManager.isPayFinishAndNotReceiveProp(orderId));
		assertTrue(RechargeManager.getInstance().getSdkMgr().isPaySuccess());

		RechargeManager.setOrderFinish(orderId, "10002");
		assertEquals("2", param(requests("updateOrder").get(0), "status"));
		assertEquals(0, RechargeManager.isPayFinishAndNotReceiveProp(orderId));
	}

	@Test
	public void deviceIdAndLogsReachTheServer() {
		assertEquals("860000000000042", RechargeManager.getPhoneDeviceID());

		RechargeManager.sendToCPServerLoginLog(1);
		RechargeManager.sendOperateLog("3", "7", "120");

		String login = requests("Phonegame_LoginLog").get(0);
		assertEquals("1", param(login, "mark"));
		assertEquals("860000000000042", param(login, "machineId"));
		// Ten digits is the form CommonUtils.getCurTime10 produces: whole Unix seconds.
		assertTrue(param(login, "loginTime").matches("\\d{10}"));
		String operate = requests("Phonegame_UserInfo").get(0);
		assertEquals("3", param(operate, "hurdle"));
		assertEquals("7", param(operate, "messageId"));
		assertEquals("120", param(operate, "nowDiamond"));
		assertTrue(param(operate, "logTime").matches("\\d{10}"));
	}
}
