/*
 * Hashes a UTF-8 string with MD5 and hands the digest to a byte-to-text helper.
 */
package com.melvelix.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Security {

	/** 字符串（UTF-8）的 MD5，32 位小写十六进制 */
	public static String EncoderByMd5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return Utils.Bytes2String(md.digest(str.getBytes(StandardCharsets.UTF_8)), null);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected and is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
