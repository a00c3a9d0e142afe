/*
 * Queues platform actions as Messages and runs them later on the Looper this handler is bound to.
 * Public methods pack the manager, a PlatformCmdId and positional arguments into a PlatformCmd
 * through sendCmd. handleMessage unpacks them and calls the matching manager method. Argument
 * order in the packing methods must match the indexes read back in the on* methods.
 */
package org.welvavan;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

/**
 * The no-argument Handler constructor binds to the Looper of the creating thread, so commands run
 * on that thread, not on the caller's.
 */
public class PlatformHandler extends Handler {

	private static final String TAG = "PlatformHandler";

	public void accountLogin(PlatformSDKManager manager) {
		sendCmd(manager, PlatformCmdId.AccountLogin, null);
	}
	
	public void changeAccount(PlatformSDKManager manager) {
		sendCmd(manager, PlatformCmdId.SwitchAccount, null);
	}
	
	public void registAccount(PlatformSDKManager manager, String username, String password) {
		ArrayList<Object> args = new ArrayList<Object>();
		args.add(username);
		args.add(password);
		
		sendCmd(manager, PlatformCmdId.RegisterAccount, args);
	}
	
	public void aysnPay(PlatformSDKManager manager, String serial, String productId, String productName, int price,
			int amount, String description) {
		// Example: price 600 and amount 1 are autoboxed to Integer at indexes 3 and 4 and unboxed
		// there by onAysnPay.
		ArrayList<Object> args = new ArrayList<Object>();
		args.add(serial);
		args.add(productId);
		args.add(productName);
		args.add(price);
		args.add(amount);
		args.add(description);

		sendCmd(manager, PlatformCmdId.AysnPay, args);
	}

	private void sendCmd(PlatformSDKManager manager, PlatformCmdId cmdId, ArrayList<Object> args) {
		PlatformCmd cmd = new PlatformCmd();
		cmd.manager = manager;
		cmd.cmd = cmdId;
		cmd.args = args;
		Message message = Message.obtain();
		// what 0 is the only code handleMessage acts on; any other what is ignored.
		message.what = 0;
		message.obj = cmd;
		message.arg1 = 0;
		sendMessage(message);
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			PlatformCmd cmd = (PlatformCmd) msg.obj;
			switch (cmd.cmd) {
			case AccountLogin:
				onAccountLogin(cmd.manager);
				break;
			case AysnPay:
				Log.d(TAG, cmd.cmd.toString());
				onAysnPay(cmd.manager, cmd.args);
				break;
			case SwitchAccount:
				onChangeAccount(cmd.manager);
				break;
			case RegisterAccount:
				onRegistAccount(cmd.manager, cmd.args);
				break;
			default:
				Log.e(TAG, "Unknown cmd");
			}
		}
	}

	protected void onAccountLogin(PlatformSDKManager manager) {
		manager.accountLogin();
	}
	
	/**
	 * A list with the wrong size or types throws ClassCastException or IndexOutOfBoundsException,
	 * which is printed, and the pay is skipped without notice.
	 */
	protected void onAysnPay(PlatformSDKManager manager, ArrayList<Object> args) {
		try {
			String serial = (String) args.get(0);
			String productId = (String) args.get(1);
			String productName = (String) args.get(2);
			int price = (Integer) args.get(3);
			int amount = (Integer) args.get(4);
			String description = (String) args.get(5);

			manager.asynPay(serial, productId, productName, price, amount, description);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void onChangeAccount(PlatformSDKManager manager) {
		manager.changeAccount();
	}
	
	protected void onRegistAccount(PlatformSDKManager manager, ArrayList<Object> args) {
		try {
			String username = (String) args.get(0);
			String password = (String) args.get(1);

			manager.registAccount(username, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
