/*
 * Channel codes 1000 to 1003 plus 1005; no constant takes 1004.
 */
package com.brileto.enums;

public enum ChannelEnum {

	/** 联通渠道ID */
	LIAN_TONG(1000),
	/** 电信渠道ID */
	DIAN_XIN(1001),
	/** MM渠道ID */
	MM(1002),
	/** 米谷渠道ID */
	MI_GU(1003),
	/** 三网 */
	SANWANG_MUBAO(1005);

	private final int val;

	private ChannelEnum(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}
}
