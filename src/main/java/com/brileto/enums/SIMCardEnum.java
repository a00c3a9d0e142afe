/*
 * SIM carrier codes where 0 means unknown and 1 to 3 match PlatformEnum.
 */
package com.brileto.enums;

public enum SIMCardEnum {

	/**
	 * 未知
	 */
	UN_KNOWN(0),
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

	private SIMCardEnum(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}
}
