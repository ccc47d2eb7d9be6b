/*
 * Checks that LineClassInfoData.fill builds a line class from one JSON object, including its
 * nested ticket list and its station arrive-time list.
 */
package com.solmero.tbus.tbean;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineClassInfoDataTest {

	@Test
	public void fillReadsClassWithTicketsAndArriveTimes() throws Exception {
		// One ticket and two station times, so the list sizes asserted below are 1 and 2.
		JSONObject jo = new JSONObject("{\"id\":7,\"code\":\"A1\",\"name\":\"早班\",\"startTime\":\"07:30\",\"endTime\":\"08:40\","
				+ "\"lineClassTicketResponseList\":[{\"id\":11,\"count\":40,\"fee\":5.5,\"soldCount\":3,\"belongDate\":\"2026-12-11\",\"status\":\"VALID\"}],"
				+ "\"stationsArriveTimeList\":[{\"stationsId\":1,\"arriveTime\":\"07:30:00\"},{\"stationsId\":2,\"arriveTime\":\"07:50:00\"}]}");
		LineClassInfoData o = LineClassInfoData.fill(jo);
		assertEquals(7, o.getId());
		assertEquals("A1", o.getCode());
		assertEquals(1, o.getLineClassTicketResponseList().size());
		assertEquals("2026-12-11", o.getLineClassTicketResponseList().get(0).getBelongDate());
		assertEquals(2, o.getStationsArriveTimeList().size());
		// get(1) must be the second station's time, so the arrive-time list keeps the order of the
		// JSON array.
		assertEquals("07:50:00", o.getStationsArriveTimeList().get(1).getArriveTime());
	}
}
