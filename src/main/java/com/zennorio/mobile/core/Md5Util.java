/*
 * Computes MD5 digests of UTF-8 text as 32 lowercase hex characters, and builds a signature by
 * hashing a value with a fixed suffix appended.
 */
package com.zennorio.mobile.core;

import java.security.MessageDigest;

public class Md5Util {

	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c",
		"d", "e", "f" };
	
	private static String ALGORITHM = "MD5";

	/**
	 * Maps a signed byte to two hex digits: -1 becomes 255, then 255/16 = 15 and 255%16 = 15,
	 * giving "ff".
	 */
	private static String byteToHex(byte b) {
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static String signString(String value) {
		// String.valueOf turns a null value into "null" before hashing.
		return md5( String.valueOf(value)  + "YOUR_SIGN_SALT" );
	}

	private static String bytesToHex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(byteToHex(b[i]));
		}
		return sb.toString();
	}

	/**
	 * Returns null if the digest or encoding is unavailable; a null origin throws
	 * NullPointerException inside the try and also yields null.
	 */
	public static String md5(String origin) {
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance(ALGORITHM);
			resultString = bytesToHex(md.digest((origin).getBytes("utf-8")));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultString;
	}
}
