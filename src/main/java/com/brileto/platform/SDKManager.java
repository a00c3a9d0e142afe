/*
 * Base class for the carrier billing managers. init stores the order id, pay id, price and md5
 * string. A subclass's pay starts the charge, and its onPayBack reports the result. isPaySuccess
 * asks the game server about the cpOrderid and reads a JSON "status" field. All state lives in
 * private fields behind getters and setters, and the constructor only stores the activity.
 */
package com.brileto.platform;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brileto.enums.PayResult;
import com.brileto.game.CPServerManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKManager {
	private static final String TAG = LianTongSDKManager.class.getSimpleName();

	public SDKManager(Activity activity) {
		setActivity(activity);
	}

	/**
	 * Sets four of the fields; cpOrderid is set only through setCpOrderid, and isPaySuccess
	 * depends on it.
	 */
	public void init(String orderid, String payid, String money,
			String md5String) {
		setOrderid(orderid);
		setPayid(payid);
		setMoney(money);
		setMd5String(md5String);
	}

	public abstract void pay(String payid, String orderid, boolean isThreeNet);

	public abstract void onPayBack(int payState);

	/**
	 * The server reply is parsed as JSON and its "status" string is compared with
	 * PayResult.SUCCESS as decimal text. true is returned only on a match. Any other status shows
	 * a short toast and returns false. An unparsable reply or a missing "status" key throws
	 * JSONException, which is printed, and false is returned without a toast.
	 */
	public boolean isPaySuccess() {
		boolean isSuccess = false;
		String resp = CPServerManager.getInstance().CheckOrderIDStaus(
				getCpOrderid());
		Log.e(TAG, "isPaySuccess..." + resp);
		try {
			JSONObject json = new JSONObject(resp);
			String statusOrderString = json.getString("status");
			Log.e("cocos2dx", statusOrderString);
			if (statusOrderString.equals(PayResult.SUCCESS.getValue() + "")) {
				isSuccess = true;
			} else {
				Toast.makeText(getActivity(), "支付成功，请稍后查看道具发放",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMd5String() {
		return md5String;
	}

	public void setMd5String(String md5String) {
		this.md5String = md5String;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getCpOrderid() {
		return cpOrderid;
	}

	public void setCpOrderid(String cpOrderid) {
		this.cpOrderid = cpOrderid;
	}

	private String orderid;
	private String payid;
	private String money;
	private String md5String;
	private String cpOrderid;
	private Activity activity;

}
