/*
 * Carrier codes 1 to 3, matching SIMCardEnum's nonzero values.
 */
package com.brileto.enums;

public enum PlatformEnum {

	/**
	 * 移动
	 */
	YI_DONG(1),
	/**
	 * 联通
	 */
	LIAN_TONG(2),
	/**
	 * 电信
	 */
	DIAN_XIN(3);

	private final int val;

	private PlatformEnum(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}
}
