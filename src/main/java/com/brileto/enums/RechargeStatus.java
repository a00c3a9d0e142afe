/*
 * Recharge progress codes 0 to 2: unpaid, paid with the item unclaimed, then item claimed.
 */
package com.brileto.enums;

public enum RechargeStatus {
	
	/**
	 * 未支付成功
	 */
	PAY_FAIL(0),
	/**
	 * 支付成功，道具未领取
	 */
	PAY_SUCCESS_PROP_NOT_RECEIVE(1),
	/**
	 * 道具领取成功
	 */
	PROP_RECEIVE_SUCCESS(2),
	;
	
	private final int val;
	
	private RechargeStatus(int val){
		this.val = val;
	}
	public int getValue(){
		return val;
	}

}
