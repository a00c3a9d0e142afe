/*
 * The shadow replaces EgamePay.pay. The unpaid branch reaches the original body through a @Static
 * @Direct reflector, because calling EgamePay.pay itself would re-enter this shadow and loop.
 */
package com.brileto.game;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only shadow of the billing stand-in: while paid is set, a payment succeeds; otherwise the
 * stand-in answers as it is.
 */
@Implements(value = EgamePay.class, isInAndroidSdk = false)
public class PaidEgamePay {
	static boolean paid;

	@Implementation
	protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(params);
		} else {
			reflector(EgamePayReflector.class).pay(activity, params, listener);
		}
	}

	@ForType(EgamePay.class)
	interface EgamePayReflector {
		@Static
		@Direct
		void pay(Activity activity, Map<String, String> params, EgamePayListener listener);
	}
}
