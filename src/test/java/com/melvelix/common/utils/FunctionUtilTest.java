/*
 * Pins the behaviour of four FunctionUtil helpers with accepted and rejected inputs, running under
 * Robolectric.
 */
package com.melvelix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionUtilTest {

	@Test
	public void mobileNumberIsElevenDigitsStartingWith13To19() {
		// Accepted numbers have eleven digits, a leading 1, then 3 to 9. Rejected are ten or
		// twelve digits, a second digit of 2, a first digit of 2, a letter, a leading space and
		// null. So the whole string is checked and nothing is trimmed.
		assertTrue(FunctionUtil.isMobileNumber("13800138000"));
		assertTrue(FunctionUtil.isMobileNumber("19912345678"));
		assertFalse(FunctionUtil.isMobileNumber("1380013800"));
		assertFalse(FunctionUtil.isMobileNumber("138001380001"));
		assertFalse(FunctionUtil.isMobileNumber("12800138000"));
		assertFalse(FunctionUtil.isMobileNumber("23800138000"));
		assertFalse(FunctionUtil.isMobileNumber("1380013800a"));
		assertFalse(FunctionUtil.isMobileNumber(" 13800138000"));
		assertFalse(FunctionUtil.isMobileNumber(null));
	}

	@Test
	public void jsonIsAnObjectOrAnArray() {
		// Only text that parses as a JSON object or array passes. A truncated object, a bare JSON
		// string, HTML, the empty string and null fail.
		assertTrue(FunctionUtil.isJson("{\"code\":\"0000\",\"msg\":\"\",\"mustShow\":0,\"data\":{}}"));
		assertTrue(FunctionUtil.isJson("{}"));
		assertTrue(FunctionUtil.isJson("[1,2]"));
		assertFalse(FunctionUtil.isJson("{\"code\":"));
		assertFalse(FunctionUtil.isJson("\"text\""));
		assertFalse(FunctionUtil.isJson("<html></html>"));
		assertFalse(FunctionUtil.isJson(""));
		assertFalse(FunctionUtil.isJson(null));
	}

	@Test
	public void emptyMeansNullBlankOrTheWordNull() {
		// Empty covers null, whitespace only and the literal text null. Zero and a letter with
		// spaces around it are not empty.
		assertTrue(FunctionUtil.isEmpty(null));
		assertTrue(FunctionUtil.isEmpty(""));
		assertTrue(FunctionUtil.isEmpty("  "));
		assertTrue(FunctionUtil.isEmpty("null"));
		assertFalse(FunctionUtil.isEmpty("0"));
		assertFalse(FunctionUtil.isEmpty(" a "));
	}

	@Test
	public void formatDouble2fRoundsToAtMostTwoDecimals() {
		// Trailing zeros are dropped, so 200.0 gives 200. The half in 0.125 rounds up to 0.13,
		// -3.456 becomes -3.46, and 1234.5 prints with no grouping separator.
		assertEquals("5.5", FunctionUtil.formatDouble2f(5.5));
		assertEquals("200", FunctionUtil.formatDouble2f(200.0));
		assertEquals("3.14", FunctionUtil.formatDouble2f(3.14159));
		assertEquals("0.13", FunctionUtil.formatDouble2f(0.125));
		assertEquals("-3.46", FunctionUtil.formatDouble2f(-3.456));
		assertEquals("1234.5", FunctionUtil.formatDouble2f(1234.5));
	}
}
