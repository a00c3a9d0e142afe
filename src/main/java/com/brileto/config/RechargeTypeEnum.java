/*
 * Recharge product codes with their int values exposed through getValue: diamond tiers numbered
 * 10000 to 10004, and packages and cards numbered from 20000.
 */
package com.brileto.config;

public enum RechargeTypeEnum {
	
	RECHARGE_BUY_DIAMOND_6(10000),		//购买钻石6元
	RECHARGE_BUY_DIAMOND_8(10001),		//购买钻石8元
	RECHARGE_BUY_DIAMOND_12(10002),		//购买钻石12元
	RECHARGE_BUY_DIAMOND_18(10003),		//购买钻石18元
	RECHARGE_BUY_DIAMOND_20(10004),		//购买钻石20元
	RECHARGE_FIRST_PACKAGE(20000),		//购买首充包
	
	RECHARGE_SUPERVALUE_PACKAGE(20001),		//购买超值礼包
	RECHARGE_VIP_MONTH_CARD_FRIST(20002),		//购买大神卡
	RECHARGE_VIP_MONTH_CARD_EVERYDAY(20003),		//每日领取大神卡
	;
	
	
	private final int val;
	
	private RechargeTypeEnum(int val){
		this.val = val;
	}
	
	public int getValue(){
		return val;
	}
	
	public static RechargeTypeEnum getEnum(int id){
		// Tests each constant in declaration order and returns the first whose value equals id, or
		// null when none does, e.g. 10005 gives null; a new constant also has to be added to this
		// chain to be found.
		return id == RECHARGE_BUY_DIAMOND_6.getValue()? RECHARGE_BUY_DIAMOND_6
				: id == RECHARGE_BUY_DIAMOND_8.getValue()? RECHARGE_BUY_DIAMOND_8
				: id == RECHARGE_BUY_DIAMOND_12.getValue()? RECHARGE_BUY_DIAMOND_12
				: id == RECHARGE_BUY_DIAMOND_18.getValue()? RECHARGE_BUY_DIAMOND_18
				: id == RECHARGE_BUY_DIAMOND_20.getValue()? RECHARGE_BUY_DIAMOND_20
				: id == RECHARGE_FIRST_PACKAGE.getValue()? RECHARGE_FIRST_PACKAGE
				: id == RECHARGE_SUPERVALUE_PACKAGE.getValue()? RECHARGE_SUPERVALUE_PACKAGE //购买超值礼包
				: id == RECHARGE_VIP_MONTH_CARD_FRIST.getValue()? RECHARGE_VIP_MONTH_CARD_FRIST //购买大神卡
				: id == RECHARGE_VIP_MONTH_CARD_EVERYDAY.getValue()? RECHARGE_VIP_MONTH_CARD_EVERYDAY //每日领取大神卡
				: null;
	}
}
