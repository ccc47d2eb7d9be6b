/*
 * Round-trips text through encryptByCertificate. Each run generates a fresh 1024-bit pair and
 * passes the public key as Base64 of its X.509 encoding. The ciphertext must decrypt with the
 * private key under RSA/ECB/PKCS1Padding to the original UTF-8 text.
 */
package com.melvelix.common.utils;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilTest {

	@Test
	public void cipherTextDecryptsBackWithThePrivateKey() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

		for (String text : new String[] {"13800138000", "验证码 123456"}) {
			String encrypted = RSAUtil.encryptByCertificate(text, publicKey);

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
			// The MIME decoder accepts line breaks inside the Base64 output, which the basic
			// decoder rejects.
			byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
			assertEquals(text, new String(plain, StandardCharsets.UTF_8));
		}
	}
}
