/*
 * Exercises the TimeUtil day and month checks and the Utils text helpers: URL and map encoding
 * round-trips, HTML quote escaping, and uniqueness of random strings.
 */
package com.melvelix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void todayAndSameMonthTellTheYearsApart() {
		Calendar fourYearsAgo = Calendar.getInstance();
		fourYearsAgo.add(Calendar.YEAR, -4); // the same day of the year
		assertTrue(TimeUtil.isToday(new Date()));
		// The same calendar day four years back must not count as today, so the year is part of
		// the comparison.
		assertFalse(TimeUtil.isToday(fourYearsAgo.getTime()));
		long jan2023 = new GregorianCalendar(2023, Calendar.JANUARY, 10).getTimeInMillis();
		assertTrue(TimeUtil.isSameMonth(jan2023, new GregorianCalendar(2023, Calendar.JANUARY, 31).getTimeInMillis()));
		// The same month number in a different year is not the same month.
		assertFalse(TimeUtil.isSameMonth(jan2023, new GregorianCalendar(2024, Calendar.JANUARY, 10).getTimeInMillis()));
	}

	@Test
	public void urlEncodedTextDecodesBackToItself() throws Exception {
		Map<String, String> m = new LinkedHashMap<>();
		// The value contains the pair separator &, a space, Chinese text and an emoji. All of
		// these must be escaped and restored for the round-trip to hold.
		m.put("站点", "软件园 A&B 🚌");
		String s = Utils.Map2String(m, "&", "=", true);
		assertEquals(m, Utils.String2Map(s, "&", "=", String.class, String.class, null, true));
		assertEquals("软件园 A", Utils.UrlDecode(Utils.UrlEncode("软件园 A", true, false)));
	}

	@Test
	public void htmlQuotesUseTheQuotEntity() {
		assertEquals("&quot;A&quot;", Utils.HtmlEncoding("\"A\""));
		assertEquals("\"A\"", Utils.HtmlDecoding("&quot;A&quot;"));
	}

	@Test
	public void randomStringsDrawnTogetherDiffer() {
		Set<String> drawn = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			drawn.add(Utils.RandomString(16, null));
		}
		// 100 draws of 16 characters must all differ; any repeat shrinks the set and fails the
		// test.
		assertEquals(100, drawn.size());
	}
}
