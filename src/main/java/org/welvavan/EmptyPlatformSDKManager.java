/*
 * Platform manager that reports platform id 0, returns 0 from every int action, "" for name and
 * session, and null from asynPay.
 */
package org.welvavan;

public class EmptyPlatformSDKManager extends PlatformSDKManager {
	@Override
	public int getPlatformId() {
		return 0;
	}
	
	@Override
	public int accountLogin() {
		return 0;
	}
	
	@Override
	public int guestLogin() {
		return 0;
	}

	@Override
	public int LoginSNS(String snsID) {
		return 0;
	}

	@Override
	public String getUsername() {
		return "";
	}
	
	@Override
	public String getSessionId() {
		return "";
	}
	
	@Override
	public int changeAccount() {
		return 0;
	}
	
	@Override
	public int registAccount(String username, String password) {
		return 0;
	}
	
	@Override
	public String asynPay(String serial, String productId, String productName, int price, int amount, String description) {
		return null;
	}
}
