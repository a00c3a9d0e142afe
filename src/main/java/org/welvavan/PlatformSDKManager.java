/*
 * Process-wide platform manager that native or game code reaches through static entry points.
 * create always installs an EmptyPlatformSDKManager as the singleton. initSDK must run on that
 * instance before the queued actions or network helpers are used, because it sets the handler,
 * context and NetworkManager. Login, pay, account-switch and register calls are posted to
 * PlatformHandler and return 0 at once; they return -1 when no instance exists. Query calls answer
 * directly.
 */
package org.welvavan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class PlatformSDKManager {

	private static final String TAG = "PlatformSDKManager";
	
	/**
	 * Written by create and read by every static call* method; create replaces any existing
	 * instance.
	 */
	private static PlatformSDKManager instance = null;
	protected PlatformHandler mHandler = null;
	/**
	 * Static and shared by all instances; initSDK stores an Activity here, which restartApp and
	 * installPackageByPlatform cast back to Activity.
	 */
	public static Context mainContext = null;
	public static NetworkManager networkManager = null; 

	public static PlatformSDKManager create() {
		instance = new EmptyPlatformSDKManager();
		return instance;
	}

	/**
	 * Lazily calls create, so the first caller gets an EmptyPlatformSDKManager.
	 */
	public static synchronized PlatformSDKManager getInstance() {
		if (instance == null) {
			create();
		}
		return instance;
	}

	public void initSDK(Activity context) {
		mainContext = context;
		networkManager = new NetworkManager(context);
		mHandler = new PlatformHandler();
	}

	public static int callGetPlatformId() {
		Log.d(TAG, "callGetPlatformId");
		return instance == null ? -1 : instance.getPlatformId();
	}

	/**
	 * A return of 0 means only that the request was queued; the login itself runs later on the
	 * handler's thread. A null mHandler, when initSDK has not run, throws.
	 */
	public static int callAccountLogin() {
		if (instance == null) {
			return -1;
		} else {
			instance.mHandler.accountLogin(instance);
			return 0;
		}
	}

	/**
	 * Unlike login, guest login calls the instance directly on the caller's thread.
	 */
	public static int callGuestLogin() {
		return instance == null ? -1 : instance.guestLogin();
	}

	public static String callGetUsername() {
		Log.d(TAG, "callGetUsername");
		
		return instance == null ? null : instance.getUsername();
	}

	public static String callGetSessionId() {
		return instance == null ? null : instance.getSessionId();
	}

	/**
	 * Arguments are packed in the order onAysnPay unpacks them; the asynPay return value is not
	 * passed back to this caller.
	 */
	public static int callAsynPay(String serial, String productId, String productName, int price, int amount,
			String description) {
		if (instance == null) {
			return -1;
		} else {
			instance.mHandler.aysnPay(instance, serial, productId, productName, price, amount, description);
			return 0;
		}
	}
	
	public static int callChangeAccount() {
		if (instance == null) {
			return -1;
		} else {
			instance.mHandler.changeAccount(instance);
			return 0;
		}
	}
	
	public static int callRegistAccount(String username, String password) {
		if (instance == null) {
			return -1;
		} else {
			instance.mHandler.registAccount(instance, username, password);
			return 0;
		}
	}	
	
	/**
	 * Always returns "Success"; a missing launch intent is only logged inside PackageUtil.
	 */
	public static String restartApp() {
		Log.i(TAG, "restartApp");
		PackageUtil.restartPendingActivityByPackage(mainContext.getPackageName(), (Activity)mainContext);
		return "Success";
	}
	
	public static String installPackageByPlatform(String fileName) {
		Log.i(TAG, "installPackageByPlatform:" + fileName);
		PackageUtil.promptInstall(fileName, (Activity)mainContext);
		return "Success";
	}
	
	/**
	 * The network helpers use the NetworkManager built in initSDK and throw if it has not run;
	 * checkNetwork can block as NetworkManager.checkNetwork does.
	 */
	public static boolean checkNetwork() {
		return networkManager.checkNetwork();
	}
	
	public static boolean isConnect() {
		return networkManager.isConnect();
	}
	
	public static int getCurrentNetworkType() {
		return networkManager.getCurrentNetworkType();
	}
	
	public static boolean isWifiAvalible() {
		return networkManager.isWifiAvalible();
	}
	
	public static boolean isMobileAvalible() {
		return networkManager.isMobileAvalible();
	}
	
	public static String getServerUrl() {
		return "";
	}
	
	public static String getUpgradeServerUrl() {
		return "";
	}
	
	public abstract int getPlatformId();
	
	public abstract int accountLogin();
	public abstract int guestLogin();
	public abstract int LoginSNS(String account);
	public abstract String getUsername();
	public abstract String getSessionId();
	public abstract int changeAccount();
	public abstract int registAccount(String account, String password);
	public abstract String asynPay(String serial, String productId, String productName, int price, int amount,
			String description);
	
	/**
	 * Native method that reports an event type from PlatformEventConstant with a code from
	 * PlatformEventCodeConstant.
	 */
	public native void notifyEventByJNI(int eventType, int eventCode);

	public class PlatformEventConstant {
		public static final int LOGIN = 1;
		public static final int PAY = 2;
		public static final int REGIST = 4;
	}

	public class PlatformIDConstant {
		public static final int PLATFORM_91 = 1;
		public static final int PLATFORM_PP = 2;
		public static final int PLATFORM_JOY7 = 3;
		public static final int PLATFORM_TOYOO = 4;
	}

	/**
	 * Codes are grouped by range: 0 to 2 are general results, 100s are login, 200s are pay, 300 is
	 * ads and 400s are sharing.
	 */
	public class PlatformEventCodeConstant {
		public static final int SUCCESS = 0;
		public static final int FAIL = 1;
		public static final int CALCEL = 2;
		public static final int ADS_OFFER_ADD_POINTS = 300; // 积分墙积分到账通知
		
		/**
		 * The private BEGIN markers equal the first code of their range, 200 for pay and 100 for
		 * login.
		 */
		private static final int PAY_REQUEST_BEGIN = 200;
		public static final int PAY_REQUEST_SUBMITTED = 200; //已提交，正在处理
		public static final int PAY_ASYN_SMS_SENT = 201; //同步短信已经发送，正在处理
		public static final int PAY_ACCOUNT_NOT_ACTIVED = 202; //用户未激活，不能充值
		public static final int PAY_PASSWORD_ERROR = 203; //密码错误
		public static final int PAY_PASSWORD_NOT_VERIFY = 204; //密码未验证
		public static final int PAY_PASSWORD_NOT_SET = 205; //密码未设置
		public static final int PAY_BALANCE_NOT_ENOUGH = 206; //用户余额不足
		public static final int PAY_ORDER_SERIAL_DUPLICATE = 207; //提交的订单序号重复
		
		private static final int LOGIN_BEGIN = 100;
		public static final int LOGIN_GUEST_SUCCESS = 100;
		public static final int LOGIN_GUEST_OFFICIAL_SUCCESS = 101;
		public static final int LOGIN_SING_SUCCESS = 102;
		public static final int LOGIN_SING_LOGOUT_SUCCESS = 103;

		public static final int SING_INVITE_FRIEND = 400;
		public static final int SING_SHARE_SUCCESS = 401;
	}
}
