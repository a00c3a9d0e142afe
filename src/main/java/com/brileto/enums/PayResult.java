/*
 * Purchase outcome codes: 1 for SUCCESS, 0 for FAIL and -1 for CALCEL.
 */
package com.brileto.enums;

/**
 * 购买后返回的状态
 */
public enum PayResult {

	/**
	 * 成功
	 */
	SUCCESS(1),

	/**
	 * 失败
	 */
	FAIL(0),

	/**
	 * 取消
	 */
	CALCEL(-1);

	private final int val;

	private PayResult(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}
}
