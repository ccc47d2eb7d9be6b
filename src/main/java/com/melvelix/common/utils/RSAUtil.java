/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 of its X.509 encoding, and
 * returns the ciphertext as Base64.
 */
package com.melvelix.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	/**
	 * 用服务端公钥加密
	 *
	 * @param text      明文
	 * @param publicKey X.509 编码公钥的 Base64
	 * @return 密文的 Base64
	 */
	public static String encryptByCertificate(String text, String publicKey) throws Exception {
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Util.decode(publicKey));
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// With PKCS#1 v1.5 padding, the plaintext can be at most the key size in bytes minus 11,
		// for example 245 bytes for a 2048-bit key. Longer input makes doFinal throw.
		return Base64Util.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
