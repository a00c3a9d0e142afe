/*
 * Mutable bean holding one row of the payment CSV, filled setter by setter by
 * ConfigCsvParseFactory from matching column names. id is parsed to an int and every other column
 * stays a String, and cells left empty keep the defaults of 0 or null.
 */
package com.brileto.config.model;

public class PayInfoConfig {

	/**
	 * 配制表id
	 */
	private int id;
	
	/**
	 * 订单id
	 */
	private String payID;
	
	/**
	 * 订单id对应的编码
	 */
	private String unPayNo;
	
	/**
	 * 订单id代表的计费点
	 */
	private String payMoney;
	
	/**
	 * 道具
	 */
	private String payAlias;
	
	/**
	 * 显示的道具条目
	 */
	private String payName;
	
	/**
	 * 运营商服务商id
	 */
	private String mPaycode;
	
	/**
	 * 米谷计费编码
	 */
	private String payNoMiGu;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * payID is the key in the factory's map and the entry added to its order list;
	 * getChongzhiConfig finds this row only when this text equals the decimal form of the
	 * requested id.
	 */
	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayID() {
		return payID;
	}

	/**
	 * Filled from the CSV column spelled UnPayNo, with a capital U.
	 */
	public void setUnPayNo(String unPayNo) {
		this.unPayNo = unPayNo;
	}

	public String getUnPayNo() {
		return unPayNo;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayAlias(String payAlias) {
		this.payAlias = payAlias;
	}

	public String getPayAlias() {
		return payAlias;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayName() {
		return payName;
	}

	public void setMPaycode(String mPaycode) {
		this.mPaycode = mPaycode;
	}

	public String getMPaycode() {
		return mPaycode;
	}

	public void setPayNoMiGu(String payNoMiGu) {
		this.payNoMiGu = payNoMiGu;
	}

	public String getPayNoMiGu() {
		return payNoMiGu;
	}

	@Override
	public String toString() {
		return "PayInfoConfig [id=" + id + ", payID=" + payID + ", unPayNo="
				+ unPayNo + ", payMoney=" + payMoney + ", payAlias="
				+ payAlias + ", payName=" + payName + ", mPaycode=" + mPaycode
				+ ", payNoMiGu=" + payNoMiGu + "]";
	}

}
