/*
 * Checks that BaseResponse treats code "0000" as success and keeps its JSON data, and that
 * VipCostResponse reads a whole-number data value as the price while a failing code keeps its
 * message.
 */
package com.solmero.tbus.tbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {

	@Test
	public void aSuccessWithoutMustShowKeepsItsData() throws Exception {
		// The body has no mustShow key, yet the response must still count as a success and keep
		// its data object.
		BaseResponse rsp = new BaseResponse("{\"code\":\"0000\",\"msg\":\"\",\"data\":{\"verifyId\":\"v1\"}}");
		assertTrue(rsp.isSuccess());
		assertEquals("v1", ((JSONObject) rsp.getData()).optString("verifyId"));
	}

	@Test
	public void vipCostReadsAWholeNumberPriceAndAFailureWithoutOne() {
		// data is the integer 30, read back as the double 30.0 with a delta of 0.
		assertEquals(30.0, new VipCostResponse("{\"code\":\"0000\",\"msg\":\"\",\"mustShow\":0,\"data\":30}").getPayInfo(), 0);
		VipCostResponse refused = new VipCostResponse("{\"code\":\"1002\",\"msg\":\"购买数量不正确\",\"mustShow\":0,\"data\":\"\"}");
		assertFalse(refused.isSuccess());
		assertEquals("购买数量不正确", refused.getMsg());
	}
}
