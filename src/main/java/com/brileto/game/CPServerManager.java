/*
 * Sends the game's order and logging requests to an operations server as HTTP GET calls and
 * returns the raw response text. Each request method builds a URL from the base address, a fixed
 * script name and query parameters in a fixed order. It then passes that URL through httpGet, so
 * every call shares its blocking read and its fallback result. The single instance comes from
 * getInstance, and the class keeps no state besides the base address.
 */
package com.brileto.game;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class CPServerManager {

    private static final String TAG = CPServerManager.class.getSimpleName();
    private static CPServerManager instance = null;
	// 运营服务器地址，可用系统属性 cpserver.url 指定
	private final String IP = System.getProperty("cpserver.url", "http://mobilegame.example/");

	private CPServerManager() {
	}

	/**
	 * Creates the instance lazily without locking, and the base address field is read from the
	 * cpserver.url system property at that moment. The property must therefore be set before the
	 * first call, and later changes have no effect. The base must end with a slash because script
	 * names are appended directly after it.
	 */
	public static CPServerManager getInstance() {
		if (instance == null) {
			instance = new CPServerManager();
		}
		return instance;
	}

	/**
	 * get请求，出错时返回"OK".
	 * 
	 * @param urlStr
	 *            请求地址
	 * @return 响应内容
	 */
	public String httpGet(String urlStr) {

		// Blocks the calling thread while it opens the connection and reads the body; lines are
		// joined with no separators, so a body of the two lines a and b comes back as ab.
		Log.e(TAG, "httpGet... urlStr = " + urlStr);

		StringBuffer sb = new StringBuffer("");
		BufferedReader in = null;
		// Any failure, from a malformed URL to a read error, leaves this fallback in place, so
		// callers cannot tell an error from a server that really answered OK.
		String returnString = "OK";
		try {
			URL chUrl = new URL(urlStr);
			in = new BufferedReader(new InputStreamReader(chUrl.openStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				sb.append(inputLine);
			}
			returnString = sb.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success and failure alike; an error while closing is only printed and
			// does not change the result.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Log.i(TAG, "httpGet...return returnString = " + returnString);
		return returnString;
	}

	/**
	 * 校验订单号
	 */
	public String CheckOrderIDStaus(String OrderID) {
		// As in every request method here, values are appended with no URL encoding, so a value
		// containing & or spaces changes the query, and a null argument is sent as the text null.
		StringBuffer RequestFeiYang = new StringBuffer(IP + "checkOrder.php?");
		RequestFeiYang.append("orderId=").append(OrderID);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());
	
		Log.i(TAG, "CheckOrderIDStaus...RequestFeiYangValue = "+ RequestFeiYangValue);
		return RequestFeiYangValue;
	}

	/**
	 * 一键支付统计
	 */
	public String Phonegame_cashLog(String gameId, String machineId,
			String mchNo, String channelId, String phone, String orderId,
			String mobileType, String payMoney, String md5Value) {

		// md5Value is passed through unchanged; no digest is computed in this class.
		StringBuffer RequestFeiYang = new StringBuffer(IP + "cashLog.php?");
		RequestFeiYang.append("gameId=").append(gameId);
		RequestFeiYang.append("&machineId=").append(machineId);
		RequestFeiYang.append("&mchNo=").append(mchNo);
		RequestFeiYang.append("&channelId=").append(channelId);
		RequestFeiYang.append("&phone=").append(phone);
		RequestFeiYang.append("&orderId=").append(orderId);
		RequestFeiYang.append("&mobileType=").append(mobileType);
		RequestFeiYang.append("&payMoney=").append(payMoney);
		RequestFeiYang.append("&md5Value=").append(md5Value);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());
		Log.i(TAG, "Phonegame_cashLog...RequestFeiYangValue = "+ RequestFeiYangValue);

		return RequestFeiYangValue;
	}

	/**
	 * 向服务器取订单号
	 */
	public String placeOrderFromCP(String gameId, String clusterId,
			String accountId, String machineId, String channelId, String payId,
			String amount, String mobileType, String md5Value, String feeName,
			String ip, String mac, String appVersion) {

		// The response text is returned unparsed; on failure it is the fallback OK rather than an
		// order number, which callers need to handle.
		StringBuffer RequestFeiYang = new StringBuffer(IP	+ "placeOrder.php?");
		RequestFeiYang.append("gameId=").append(gameId);
		RequestFeiYang.append("&clusterId=").append(clusterId);
		RequestFeiYang.append("&accountId=").append(accountId);
		RequestFeiYang.append("&machineId=").append(machineId);
		RequestFeiYang.append("&channelId=").append(channelId);
		RequestFeiYang.append("&payId=").append(payId);
		RequestFeiYang.append("&amount=").append(amount);
		RequestFeiYang.append("&mobileType=").append(mobileType);
		RequestFeiYang.append("&md5Value=").append(md5Value);
		RequestFeiYang.append("&feeName=").append(feeName);
		RequestFeiYang.append("&ip=").append(ip);
		RequestFeiYang.append("&mac=").append(mac);
		RequestFeiYang.append("&appVersion=").append(appVersion);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());
		Log.i(TAG, "placeOrderFromCP...RequestFeiYangValue = "+ RequestFeiYangValue);


		return RequestFeiYangValue;
	}

	/**
	 * 游戏更新订单状态
	 */
	public String UpdateOrderIDStaus(String gameId, String clusterId,
			String accountId, String machineId, String channelId, String payId,
			String amount, String orderId, String status, String md5Value,
			String mobileType) {
	
		// Sends orderId and status together with the same identity fields that placeOrderFromCP
		// uses, in a different order and ending with mobileType.
		StringBuffer RequestFeiYang = new StringBuffer(IP+ "updateOrder.php?");
		RequestFeiYang.append("gameId=").append(gameId);
		RequestFeiYang.append("&clusterId=").append(clusterId);
		RequestFeiYang.append("&accountId=").append(accountId);
		RequestFeiYang.append("&machineId=").append(machineId);
		RequestFeiYang.append("&channelId=").append(channelId);
		RequestFeiYang.append("&payId=").append(payId);
		RequestFeiYang.append("&amount=").append(amount);
		RequestFeiYang.append("&orderId=").append(orderId);
		RequestFeiYang.append("&status=").append(status);
		RequestFeiYang.append("&md5Value=").append(md5Value);
		RequestFeiYang.append("&mobileType=").append(mobileType);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());

		Log.i(TAG, "UpdateOrderIDStaus...RequestFeiYangValue = "+ RequestFeiYangValue);

		return RequestFeiYangValue;
	}
	
	/**
	 * 上报登录日志
	 */
	public String sendLoginLog(String gameId, String machineId, String mark,
			String channelId, String mobileType, String loginTime) {

		// loginTime is sent exactly as given, so its format is set by the caller.
		StringBuffer RequestFeiYang = new StringBuffer(IP + "Phonegame_LoginLog.php?");
		RequestFeiYang.append("gameId=").append(gameId);
		RequestFeiYang.append("&machineId=").append(machineId);
		RequestFeiYang.append("&mark=").append(mark);
		RequestFeiYang.append("&channelId=").append(channelId);
		RequestFeiYang.append("&mobileType=").append(mobileType);
		RequestFeiYang.append("&loginTime=").append(loginTime);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());
		Log.i(TAG, "sendLoginLog...RequestFeiYangValue = "+ RequestFeiYangValue);

		return RequestFeiYangValue;
	}

	/**
	 * 上报操作日志
	 */
	public String sendOperateLog(String gameId, String channelId,
			String mobileType, String machineId, String logTime, String hurdle,
			String messageId, String nowDiamond) {
	
		// Operation logs go to the script Phonegame_UserInfo.php, not a script named after the
		// method.
		StringBuffer RequestFeiYang = new StringBuffer(IP+ "Phonegame_UserInfo.php?");
		RequestFeiYang.append("gameId=").append(gameId);
		RequestFeiYang.append("&channelId=").append(channelId);
		RequestFeiYang.append("&mobileType=").append(mobileType);
		RequestFeiYang.append("&machineId=").append(machineId);
		RequestFeiYang.append("&logTime=").append(logTime);
		RequestFeiYang.append("&hurdle=").append(hurdle);
		RequestFeiYang.append("&messageId=").append(messageId);
		RequestFeiYang.append("&nowDiamond=").append(nowDiamond);
		String RequestFeiYangValue = httpGet(RequestFeiYang.toString());
		Log.i(TAG, "sendOperateLog...RequestFeiYangValue = "+ RequestFeiYangValue);

		return RequestFeiYangValue;
	}

}
