/*
 * Subclass of SDKManager whose pay and onPayBack overrides have empty bodies, so calls return
 * without effect.
 */
package com.brileto.platform;

import android.app.Activity;

public class LianTongSDKManager extends SDKManager{
	public LianTongSDKManager(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(String payid, String orderid, boolean isThreeNet) {
		
		
	}

	@Override
	public void onPayBack(int payState) {
		
	}
}
