/*
 * Carrier billing subclass whose pay override has an empty body and whose onPayBack forwards the
 * state to RechargeManager.onPayEndCallback.
 */
package com.brileto.platform;

import android.app.Activity;

import com.brileto.game.RechargeManager;

public class YiDongSDKManager extends SDKManager{
	public YiDongSDKManager(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(String payid, String orderid, boolean isThreeNet) {
		
		
	}

	@Override
	public void onPayBack(int payState) {
		RechargeManager.getInstance().onPayEndCallback(payState);
	}
}
