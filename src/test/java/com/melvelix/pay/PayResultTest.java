/*
 * Checks how PayResult parses a result string of key={value} fields joined by semicolons. Values
 * are read between the braces, and a semicolon inside braces does not split a field. Empty, null
 * or unknown-key input leaves the status null.
 */
package com.melvelix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

	@Test
	public void readsStatusAndResultBetweenBraces() {
		PayResult r = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
		assertEquals("9000", r.getResultStatus());
		assertEquals("partner=\"2088\"&success=\"true\"", r.getResult());
	}

	@Test
	public void semicolonInsideAValueDoesNotSplitIt() {
		// Both memo and result contain semicolons, so splitting on every semicolon would cut these
		// values apart.
		PayResult r = new PayResult("resultStatus={6001};memo={用户中途取消;请重试};result={a=1;b=2}");
		assertEquals("6001", r.getResultStatus());
		assertEquals("a=1;b=2", r.getResult());
	}

	@Test
	public void emptyBracesGiveEmptyValue() {
		PayResult r = new PayResult("resultStatus={4000};memo={系统繁忙};result={}");
		assertEquals("4000", r.getResultStatus());
		// Empty braces give an empty string, not null.
		assertEquals("", r.getResult());
	}

	@Test
	public void emptyOrForeignStringHasNoStatus() {
		assertNull(new PayResult("").getResultStatus());
		assertNull(new PayResult(null).getResultStatus());
		assertNull(new PayResult("unknown={9000}").getResultStatus());
	}
}
