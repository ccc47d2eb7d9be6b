/*
 * Checks EncoderByMd5 against fixed digests: the result is 32 lowercase hex characters, and
 * non-ASCII input is hashed from its UTF-8 bytes.
 */
package com.melvelix.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5SecurityTest {

	@Test
	public void digestIsLowercaseHexOfUtf8Bytes() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Security.EncoderByMd5(""));
		assertEquals("9e107d9d372bb6826bd81d3542a419d6",
				MD5Security.EncoderByMd5("The quick brown fox jumps over the lazy dog"));
		assertEquals("b7b8b8eed864d1a721ee824b380e7084", MD5Security.EncoderByMd5("乘客"));
	}
}
