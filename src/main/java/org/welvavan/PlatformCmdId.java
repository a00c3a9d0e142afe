package org.welvavan;

/**
 * Commands that PlatformHandler queues and then dispatches to a PlatformSDKManager.
 */
enum PlatformCmdId {
	AccountLogin,	
	AysnPay,
	SwitchAccount,
	RegisterAccount,
}
