/*
 * Reads the asset csv/zhifubianji.csv into PayInfoConfig objects, keeping a map keyed by payID
 * plus a list of payIDs in file order. Callers take the shared instance from getInstance and call
 * initData once with an Activity so the assets can be opened, then query. Until that load runs
 * payMap is null, and getChongzhiConfig throws NullPointerException.
 */
package com.brileto.config.parse;

import android.app.Activity;
import android.util.Log;

import com.brileto.config.model.PayInfoConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigCsvParseFactory{
	private static final String TAG = ConfigCsvParseFactory.class
			.getSimpleName();
	private static ConfigCsvParseFactory instance = null;

	/**
	 * Both collections are replaced on every convert1 call; a duplicate payID keeps only its last
	 * row in the map but appears twice in the list.
	 */
	public Map<String, PayInfoConfig> payMap = null;
	public List<String> orderIdList = null;

	public static void main(String[] args) {
	}

	private ConfigCsvParseFactory() {

	}

	public static ConfigCsvParseFactory getInstance() {
		if (instance == null) {
			instance = new ConfigCsvParseFactory();
		}

		return instance;
	}

	public void convert1(Activity mActivity) throws Exception {
		Log.i(TAG, "convert1...");
		payMap = new HashMap<String, PayInfoConfig>();
		orderIdList = new ArrayList<String>();

		InputStream inputStream = mActivity.getResources().getAssets()
				.open("csv/zhifubianji.csv");

		BufferedReader br = new BufferedReader(
				new InputStreamReader(inputStream)); // 使用系统默认编码

		// 第一行为列名
		String heads[] = br.readLine().split(","); // 读取第一行属性名
		int leg = heads.length;
		// 跳过第二行（说明行），指向第三行（第一行数据）
		br.readLine();

		if (br == null) {
			Log.i(TAG, "convert1...br is null true");
		} else {
			Log.i(TAG, "convert1...br is null false");
		}
		String str = null;
		while ((str = br.readLine()) != null) {
			Log.i(TAG, "convert1...str = " + str);
			if (!"".equals(str)) {
				PayInfoConfig payInfoConfig = null;
				// 装配 bean
				String rows[] = str.split(","); // 分割当前行数据

				// 按列名设置相应的实体对象属性
				payInfoConfig = new PayInfoConfig();
				
				// Walks the header columns; cells beyond the header count are ignored, and short
				// rows (split drops trailing empty cells) just skip the missing columns.
				for (int i = 0; i < leg; i++) {
					if (i  < rows.length ) {
						if (rows[i] == null || "".equals(rows[i])) {
							continue;
						}
						
						if ("id".equals(heads[i])) {
							// A non-numeric id throws NumberFormatException, which ends the whole
							// load with the earlier rows already stored.
							payInfoConfig.setId(Integer.parseInt(rows[i]));
						}else if ("payID".equals(heads[i])) {
							payInfoConfig.setPayID(rows[i]);
						} else if ("UnPayNo".equals(heads[i])) {
							payInfoConfig.setUnPayNo(rows[i]);
						} else if ("payMoney".equals(heads[i])) {
							payInfoConfig.setPayMoney(rows[i]);
						} else if ("payAlias".equals(heads[i])) {
							payInfoConfig.setPayAlias(rows[i]);
						} else if ("payName".equals(heads[i])) {
							payInfoConfig.setPayName(rows[i]);
						} else if ("mPaycode".equals(heads[i])) {
							payInfoConfig.setMPaycode(rows[i]);
						} else if ("payNoMiGu".equals(heads[i])) {
							payInfoConfig.setPayNoMiGu(rows[i]);
						}  
						} 
					}
				
				Log.i(TAG, "convert1...config.getPayID() = " + payInfoConfig.getPayID());
				Log.i(TAG, "config = " + payInfoConfig.toString());
				
				
				// A row with no payID is stored under a null key and adds null to the list.
				payMap.put(payInfoConfig.getPayID(), payInfoConfig);
				orderIdList.add(payInfoConfig.getPayID());
					
			}
		}

	}

	public void initData(Activity mActivity) {
		try {
			Log.i(TAG, "initData...");
			convert1(mActivity);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	
	public PayInfoConfig getChongzhiConfig(int id){
		// The key is the decimal text of id, e.g. 3 becomes "3", so a payID written as "03" is not
		// found and null is returned.
		return payMap.get(id+"");
	}
	
	
	/**
	 * Returns the field itself rather than a copy, so callers see and share later changes.
	 */
	public List<String> getAllOrderList(){
		return orderIdList;
	}

}
