/*
 * Runs in-game purchases against a CP server and a payment SDK through one lazily created
 * singleton. initSDK must run first: it stores the activity, reads SIM and device data and creates
 * a Handler. onRecharge then posts a pay-point id; the handler checks it against the configured
 * order list. Next, initSDKInfo picks an SDKManager and a pay code, and payBy_SIM_Type places the
 * order with the CP server. If the reply's signature and message match, the SDK payment starts.
 * Static helpers forward login, operate-log and order-status calls to the same instance and its
 * CPServerManager.
 */
package com.brileto.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.brileto.config.model.PayInfoConfig;
import com.brileto.config.parse.ConfigCsvParseFactory;
import com.brileto.enums.ChannelEnum;
import com.brileto.enums.ClusterEnum;
import com.brileto.enums.PayResult;
import com.brileto.enums.PlatformEnum;
import com.brileto.enums.RechargeStatus;
import com.brileto.enums.SIMCardEnum;
import com.brileto.platform.DianXinSDKManager;
import com.brileto.platform.LianTongSDKManager;
import com.brileto.platform.SDKManager;
import com.brileto.platform.YiDongSDKManager;
import com.brileto.utils.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.welvavan.utils.AndroidUtils;

/**
 * 注意：当用户使用的是三网模式时，充值要根据用户的SIM卡类型来决定使用的sdk与SIM卡类型的值；
 * 非三网模式时，使用sdk参数中设置的渠道platForm
 */
public class RechargeManager {
	/**
	 * Set in initSDK, so every method that calls the CP server needs initSDK to have run.
	 */
	private CPServerManager cpMgr;
	/**
	 * Replaced on each recharge by initSDKInfo. If no SIM type branch matches, the manager from an
	 * earlier recharge is reused.
	 */
	private SDKManager      sdkMgr;
	
	private String payName;//商品名称
	private Handler mHandler;//支付处理handler
	
	/**权限选项**/
	private boolean IS_THREE_NET_MODE = false; //是否集成三网计费，当为true,SIM卡类型由基站获取，当false时，使用sdk参数中设置的渠道
	
	/**sdk相关信息**/
	private final String GameID = "5"; //游戏id号
	private final String APP_VERSION = "1.0.0"; //客户端
	/**
	 * Fixed to DIAN_XIN. CommonGame.onCreate reads it to decide whether to initialise EgamePay.
	 */
	public final PlatformEnum platForm = PlatformEnum.DIAN_XIN;
	private String channelID = ChannelEnum.DIAN_XIN.getValue() + ""; //渠道编号
	private String clusterID = ClusterEnum.DIAN_XIN.getValue() + "";
	public  String uuid = "";
	private int mobileType = SIMCardEnum.UN_KNOWN.getValue(); //通过基站获取机器SIM卡类型
	
	private static RechargeManager instance;
	private String orderid;
	private String payid;
	private String money;
	/**
	 * Overwritten in initSDKInfo with an MD5 of the time and machineid. The CP server must echo
	 * that value as md5Value before payment starts.
	 */
	private String md5String = "017"; //签名
	
	/***充值返回信息*****/
	private String cpOrderId = ""; //支付网关订单ID
	private String machineid;
	/**
	 * Kept while no SIM operator is found. Otherwise it is replaced by getLine1Number, which can
	 * return null.
	 */
	private String PhoneNumber = "110";
	
	
	final static private String TAG = RechargeManager.class.getSimpleName();
	private Activity activity;

	
	private RechargeManager(){}
	
	/**
	 * No locking is done, so first use should come from a single thread.
	 */
	public static RechargeManager getInstance(){
		if(instance == null){
			instance = new RechargeManager();
		}
		return instance;
	}
		
	/**
	 * Logs every payment result to the CP server's cash log, using cpOrderId and money from the
	 * last placed order. Only a SUCCESS result also shows a toast.
	 */
	public void onPayEndCallback(int result){
		Log.i(TAG, "onPayEndCallback... result = " + result);
		if(result == PayResult.SUCCESS.getValue()){
			Toast.makeText(getActivity(), "支付成功，请耐心等待稍后查看道具发放", Toast.LENGTH_SHORT).show();
		}
		String payResult = result + "";
		cpMgr.Phonegame_cashLog(GameID, machineid, payResult, channelID, PhoneNumber,
				cpOrderId, mobileType + "", money, md5String);
	}
	
	public void initPhoneInfo(){
		/** 获取手机状态信息 */
		// 获取手机系统管理器
		TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		machineid = AndroidUtils.getDeviceID(activity);
		Log.i(TAG, "initPhoneInfo...operator = " + operator);
		// getSimOperator returns the SIM's MCC+MNC code, e.g. 46001. Any non-null code not listed
		// is treated as YI_DONG.
		if (operator != null) {
			//判断电话卡类型
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				mobileType = SIMCardEnum.YI_DONG.getValue();// "中国移动";
			} else if (operator.equals("46001")) {
				mobileType = SIMCardEnum.LIAN_TONG.getValue();// "中国联通";
			} else if (operator.equals("46003")) {
				mobileType =SIMCardEnum.DIAN_XIN.getValue(); // "中国电信";
			} else {
				mobileType =SIMCardEnum.YI_DONG.getValue(); // 其他运营商按移动处理
			}
		} else {
			mobileType = SIMCardEnum.UN_KNOWN.getValue();//获取不到sim卡
		}
		
		if(mobileType == SIMCardEnum.UN_KNOWN.getValue()){
			PhoneNumber = "110";
		}else{
			PhoneNumber = telManager.getLine1Number();
		}
		
		Log.i(TAG, "initPhoneInfo... this.machineid = " + this.machineid);
		Log.i(TAG, "initPhoneInfo... this.simCardType = " + mobileType);
		Log.i(TAG, "initPhoneInfo... this.PhoneNumber = " + PhoneNumber);
	}
	
	/**
	 * @return 检查当前orderid是否正确
	 */
	public boolean checkOrderidRight(int orderid){
		// The comparison is by string, e.g. 12 matches only if the list holds "12". An id missing
		// from the list makes the handler drop the recharge without a message.
		return ConfigCsvParseFactory.getInstance().getAllOrderList().contains(orderid + "");
	}
	
	private void initSDKInfo(int orderid){
		/***签名信息**/
		long date = CommonUtils.getSystemTime();
		// The signature hashes the system time followed by machineid.
		md5String = CommonUtils.string2MD5(date + machineid);
		
		/**计费点ID (订单号)**/
		this.orderid = orderid + "";
		
		/**获取SDK支付模式*/
		int mobilePhoneType = platForm.getValue();
		// The platForm value is compared against SIMCardEnum constants, so the numbers of the two
		// enums must line up.
		if(IS_THREE_NET_MODE){
			mobilePhoneType = mobileType;
		}
		
		// Each branch takes a different pay code from the same config row, while money and name
		// are shared by all branches.
		PayInfoConfig config = ConfigCsvParseFactory.getInstance().getChongzhiConfig(orderid);
		
		/**初始化SDK信息**/
		if(mobilePhoneType == SIMCardEnum.YI_DONG.getValue()){//移动
			sdkMgr = new YiDongSDKManager(activity);
			payid = config.getPayNoMiGu();
			Log.i(TAG, "initSDKInfo...initSDKManager yidong");
		}else if(mobilePhoneType == SIMCardEnum.DIAN_XIN.getValue()){//电信
			sdkMgr = new DianXinSDKManager(activity);
			payid = config.getPayAlias();
			Log.i(TAG, "initSDKInfo...initSDKManager dianxin");
		}else if(mobilePhoneType == SIMCardEnum.LIAN_TONG.getValue()){//联通
			sdkMgr = new LianTongSDKManager(activity);
			payid = config.getUnPayNo();
			Log.i(TAG, "initSDKInfo...initSDKManager liantong");
		}
		this.money = config.getPayMoney();
		payName = config.getPayName();
		
		Log.i(TAG, "initSDKInfo...this.md5String = " + this.md5String);
		Log.i(TAG, "initSDKInfo...this.orderid = " + this.orderid);
		Log.i(TAG, "initSDKInfo...this.money = " + this.money);
		Log.i(TAG, "initSDKInfo...this.payid = " + this.payid);
		/**初始化SDKManager对象**/
		sdkMgr.init(this.orderid, this.payid, this.money, md5String);
	}
	
	public void payBy_SIM_Type(){
		Log.i(TAG, "payBy_SIM_Type ... ");
		String mobilePhoneType = this.platForm.getValue() + "";
		if(IS_THREE_NET_MODE){
			mobilePhoneType = mobileType + "";
		}
		// This runs inside the handler, on the thread whose looper was current when initSDK
		// created it (the UI thread when called from onCreate).
		String orderIDJsonString = cpMgr.placeOrderFromCP(GameID, clusterID, uuid, machineid, channelID, orderid,
				money, mobilePhoneType, md5String, payName, AndroidUtils.getIPAddress(activity),
				AndroidUtils.getMacAddress(activity), APP_VERSION);
		Log.i(TAG, "payBy_SIM_Type.. orderIDJsonString = " + orderIDJsonString);
		try {
			JSONObject jsonObject = new JSONObject(orderIDJsonString);
			String message = jsonObject.getString("message");
			Log.e("cocos2dx", message);
			String md5_value = jsonObject.getString("md5Value");
			//返回的cp订单
			cpOrderId = jsonObject.getString("orderId");
			Log.i(TAG, "payBy_SIM_Type...order_id = " + cpOrderId);
			/**直接上传支付日志**/
			cpMgr.Phonegame_cashLog(GameID, machineid, PayResult.FAIL.getValue()+"", channelID, 
					PhoneNumber, cpOrderId, mobilePhoneType, money, md5String);
			
			// Payment starts only when the server echoes the same signature and the message is OK.
			// Otherwise a toast is shown and no SDK call is made. A missing key throws
			// JSONException, which is only logged.
			if(md5_value.equals(md5String) && "OK".equals(message)){
				//此时与CP服务器握手成功,调用SDK支付方法
				Log.i(TAG, "payBy_SIM_Type... begin to pay");
				sdkMgr.setCpOrderid(cpOrderId);
				sdkMgr.pay(payid, cpOrderId, IS_THREE_NET_MODE );
			}else{
				Toast.makeText(activity, "你的网络连接失败请重新尝试", Toast.LENGTH_SHORT).show();
			}
		}catch (JSONException e) {
			Log.i(TAG, "payBy_SIM_Type.. JSONException = " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	public void initSDK(Activity activity){
		this.activity = activity;
		cpMgr =  CPServerManager.getInstance();
		initPhoneInfo();
		// Created on the calling thread's looper, so initSDK must run on a thread that has a
		// Looper, such as the UI thread.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				int msgId = msg.what;
				Log.i(TAG, "handleMessage...msgId = " + msgId);
				if(checkOrderidRight(msgId)){//订单id正确
					Log.i(TAG, "handleMessage checkOrderidRight...true");
					initSDKInfo(msgId);
					payBy_SIM_Type();
				}
			}
		};
	}
	
	/**
	 * 是否查询支付成功未发道具
	 * @return
	 */
	public static int isPayFinishAndNotReceiveProp(String OrderID){
		// Returns 1 only when the server's status equals PAY_SUCCESS_PROP_NOT_RECEIVE as a string.
		// Otherwise it returns 0, including on bad JSON.
		int isOk = 0;
		String CheckMiGuReturn = CPServerManager.getInstance().CheckOrderIDStaus(OrderID);
		try {
			JSONObject jsonObject = new JSONObject(CheckMiGuReturn);
			String statusOrderString = jsonObject.getString("status");
			Log.e("cocos2dx", statusOrderString);
			if((RechargeStatus.PAY_SUCCESS_PROP_NOT_RECEIVE.getValue() + "").equals(statusOrderString)){
				isOk = 1;
			} 
	   } catch (JSONException e) {
			e.printStackTrace();
	   }
		return isOk;
	}
	/**
	 * 设置订单已接收道具
	 * @param orderId
	 */
	public static void setOrderFinish(String orderId, String payId){
		Log.i(TAG, "setOrderFinish...orderId = " + orderId + "  payId = " +payId);
		RechargeManager.getInstance()._setOrderFinish(orderId,payId);
	}
	
	public void _setOrderFinish(String orderId, String payId){
		// Reports PROP_RECEIVE_SUCCESS with the money of the last recharge on this instance, not
		// the money of the given order.
		CPServerManager.getInstance().UpdateOrderIDStaus(GameID, clusterID, uuid, machineid, channelID, payId,
		money, orderId, RechargeStatus.PROP_RECEIVE_SUCCESS.getValue()+"",md5String, mobileType + "");
	}
	
	public static String getPhoneDeviceID(){
		return RechargeManager.getInstance().getMachineid();
	}
	
	public void onRecharge(int id){
		Log.i(TAG, "onRecharge...id = " + id);
		// Posting through mHandler runs the recharge on the handler's thread, whichever thread
		// calls this. mHandler is null until initSDK runs.
		Message msg = new Message();
		msg.what = id;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 登陆日志
	 * @param isFirstRole
	 */
	public static void sendToCPServerLoginLog(int isFirstRole){
		RechargeManager.getInstance()._sendToCPServerLoginLog(isFirstRole);
	}
	
	public void _sendToCPServerLoginLog(int isFirstRole){
		// The identity fields come from initPhoneInfo, so this needs initSDK to have run first.
		cpMgr.sendLoginLog(GameID, machineid, isFirstRole + "", 
		channelID, mobileType + "", CommonUtils.getCurTime10());
	}
	
	/**
	 * 操作日志
	 * @param hurdle
	 * @param messageId
	 * @param nowDiamond
	 */
	public static void sendOperateLog(String hurdle, String messageId, String nowDiamond){
		Log.i(TAG, "sendOperateLog... hurdle, messageId, nowDiamond = " + hurdle + ","  + messageId + "," + nowDiamond );
		RechargeManager.getInstance()._sendOperateLog(hurdle, messageId, nowDiamond);
	}
	
	public void _sendOperateLog(String hurdle, String messageId, String nowDiamond){
		cpMgr.sendOperateLog(GameID, channelID, 
			mobileType + "", machineid, CommonUtils.getCurTime10(), hurdle, messageId, nowDiamond);
	}

	public String getChannelID() {
		return channelID;
	}

	public PlatformEnum getPlatForm() {
		return platForm;
	}

	public String getGameID() {
		return GameID;
	}

	public int getSimCardType() {
		return mobileType;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPayid() {
		return payid;
	}

	public String getMoney() {
		return money;
	}

	public CPServerManager getCpMgr() {
		return cpMgr;
	}

	public SDKManager getSdkMgr() {
		return sdkMgr;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public String getMachineid() {
		return machineid;
	}

	public String getMd5String() {
		return md5String;
	}

	public Activity getActivity() {
		return activity;
	}
	
	public void setUuid(String uuid){
		this.uuid = uuid;
	}	
    
	public String getUuid() {
		return uuid;
	}

	public int getMobileType() {
		return mobileType;
	}

}
