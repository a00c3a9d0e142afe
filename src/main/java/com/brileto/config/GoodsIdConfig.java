/*
 * Maps item kinds to numeric goods IDs and classifies IDs by numeric range. Hero pieces start at
 * 80000 and rune pieces sit in 100000 to 100999. The 101000 to 101999 range holds the low
 * currency, high currency and energy constants. isChongZhi instead compares against
 * RechargeTypeEnum values, so it depends on that enum's numbering.
 */
package com.brileto.config;

public class GoodsIdConfig {
	
	/**
	 * 低级货币ID
	 */
	public final static int ID_LOW_CURRENCY = 101000;
	/**
	 * 高级货币ID
	 */
	public final static int ID_HIGH_CURRENCY = 101001;
	
	/**
	 * 能量ID
	 */
	public final static int ID_ENERGY = 101002;
	
	/**
	 * 返回对应英雄碎片id
	 * @param id
	 * @return
	 */
	public static int getEmoPIeceId(int id){
		
		// Maps 1 to 6 onto 80000 to 80005, e.g. 4 gives 80003; any other id, including 0 or
		// negatives, falls to default and yields 0.
		int result = 0;
		switch (id) {
		
		case 1:
			result = 80000;
			break;
		case 2:
			result = 80001;
			break;
		case 3:
			result = 80002;
			break;
		case 4:
			result = 80003;
			break;
		case 5:
			result = 80004;
			break;
		case 6:
			result = 80005;
			break;
		default:
			break;
		}
			
		return result;
	}
	
	/**
	 * 返回对应符文碎片id
	 * @param id
	 * @return
	 */
	public static int getRunePieceId(int id){
		
		// Maps 1 to 5 onto 100000 to 100004, e.g. 2 gives 100001, all inside the range
		// idRunesPiece accepts; other ids yield 0.
		int result = 0;
		switch (id) {
		
		case 1:
			result = 100000;
			break;
		case 2:
			result = 100001;
			break;
		case 3:
			result = 100002;
			break;
		case 4:
			result = 100003;
			break;
		case 5:
			result = 100004;
			break;
		default:
			break;
		}
			
		return result;
	}
	
	/**
	 * 是否是符文碎片id
	 * @param id
	 * @return
	 */
	public static boolean idRunesPiece(int id){
		
		boolean result = false;
		
		// Both bounds are inclusive, so 100000 and 100999 are rune pieces while 101000 is not.
		if(id >= 100000 && id <= 100999){
			result = true;
		}
		return result;
	}
	
	/**
	 * 是否是专用id，含游戏币、钻石、能量
	 * @param id
	 * @return
	 */
	public static boolean isSelf(int id){
		
		boolean result = false;
		// Inclusive range that covers all three of ID_LOW_CURRENCY, ID_HIGH_CURRENCY and
		// ID_ENERGY.
		if(id >= 101000 && id <= 101999){
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 是否为钻石
	 * @param id
	 * @return
	 */
	public static boolean isHighCurrencyId(int id){
		
		boolean result = false;
		
		if(id == ID_HIGH_CURRENCY){
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 是否为游戏币
	 * @param id
	 * @return
	 */
	public static boolean isLowCurrencyId(int id){
		
		boolean result = false;
		
		if(id == ID_LOW_CURRENCY){
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 是否为能量id
	 * @param id
	 * @return
	 */
	public static boolean isEnergyId(int id){
		boolean result = false;
		
		if(id == ID_ENERGY){
			result = true;
		}
		
		return result;
		
	}
	
	
	public static int getHighCurrencyId(){
		return ID_HIGH_CURRENCY;
	}
	
	public static int getLowCurrencyId(){
		return ID_LOW_CURRENCY;
	}
	
	public static int getEnergyId(){
		return ID_ENERGY;
	}
	
	/**
	 * 是否为充值id
	 * @param id
	 * @return
	 */
	public static boolean isChongZhi(int id){
		boolean result = false;
		
		// Inclusive span 10000 to 10004 taken from the two enum constants, so 10002 is true and
		// 20000 is false; a new diamond tier valued outside this span would not count.
		if(RechargeTypeEnum.RECHARGE_BUY_DIAMOND_6.getValue() <=id 
				&& RechargeTypeEnum.RECHARGE_BUY_DIAMOND_20.getValue() >=id){
			result = true;
		}
		
		return result;
	}

}
