/*
 * Connects the game's recharge flow to the EgamePay billing SDK. pay starts a charge through _pay,
 * using the price stored by SDKManager.init and the given order id. The SDK reports the result on
 * a listener. Each outcome logs an EgameAgent event and passes a PayResult value through onPayBack
 * to RechargeManager.onPayEndCallback.
 */
package com.brileto.platform;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.brileto.enums.PayResult;
import com.brileto.game.RechargeManager;

import java.util.HashMap;
import java.util.Map;

public class DianXinSDKManager extends SDKManager{
	private static final String TAG = DianXinSDKManager.class.getSimpleName();
	public DianXinSDKManager(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(String payid, String orderid, boolean isThreeNet) {
		if (isThreeNet) {
			_pay(orderid);
		}else {
			_pay(orderid);
		}
	}
	

	@Override
	public void onPayBack(int payState) {
		// Every listener outcome ends here, so RechargeManager receives exactly one state per
		// completed SDK callback.
		RechargeManager.getInstance().onPayEndCallback(payState);
	}
    
    /**
     * 计费SDK
     */
    private void _pay(String orderid){
    	Log.i(TAG, "_pay...orderid = " + orderid);
    	// toolsPrice is read from the money field, so init must have run before pay, or the SDK
    	// gets a null price.
    	HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("toolsPrice", getMoney());// 价格
        payParams.put("cpParams", orderid);// 开发者透传参数
        Log.i(TAG, "_pay...getMoney = " + getMoney());
        // The anonymous listener reads getActivity() when the SDK calls it back, so it uses
        // whichever activity is set at that moment.
        EgamePay.pay(getActivity(),payParams, new EgamePayListener() {

            public void paySuccess(Map<String, String> params) {
               Log.i(TAG, "_pay...paySuccess");
               EgameAgent.onEvent(getActivity(), "payment success");
               onPayBack(PayResult.SUCCESS.getValue());
            }
            
            public void payFailed(Map<String, String> params, int errorInt) {
            	Log.i(TAG, "_pay...payFailed");
            	HashMap<String, String> params1 = new HashMap<String, String>();
            	// The SDK error code is sent as decimal text, e.g. errorInt -3 becomes "-3" under
            	// the key "errorInt".
            	params1.put("errorInt", errorInt + "");
            	EgameAgent.onEvent(getActivity(), "errorInt", params1);
            	onPayBack(PayResult.FAIL.getValue());
			}

            public void payCancel(Map<String, String> params) {
            	Log.i(TAG, "_pay...payCancel");
            	EgameAgent.onEvent(getActivity(), "payment cancelled");
            	onPayBack(PayResult.CALCEL.getValue());
            }
        });
    }

}
