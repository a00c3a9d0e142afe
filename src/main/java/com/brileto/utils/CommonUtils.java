/*
 * Static helpers: the current time in milliseconds or as truncated Unix seconds, and the MD5 of a
 * string's UTF-8 bytes as lowercase hex.
 */
package com.brileto.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

	/**
	 * 当前系统时间（毫秒）
	 */
	public static long getSystemTime() {
		return System.currentTimeMillis();
	}

	/**
	 * MD5签名，32位小写十六进制
	 */
	public static String string2MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive, and %032x zero-pads it, so a digest with leading
			// zero bytes still gives 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 当前Unix时间（秒），10位
	 */
	public static String getCurTime10() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
