/*
 * Pairs a station id with an arrival-time string and parses such pairs from org.json.
 * LineClassInfoData.fill calls fillList for its stationsArriveTimeList key.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站点到站时间
 * 
 */
public class StationsArriveTime implements Serializable {

	private static final long serialVersionUID = 8670138129696413353L;

	/**
	 * 站点ID
	 */
	private long stationsId;

	/**
	 * 到站时间
	 */
	private String arriveTime;

	public long getStationsId() {
		return stationsId;
	}

	public void setStationsId(long stationsId) {
		this.stationsId = stationsId;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	/**
	 * Absent keys leave stationsId at 0 and arriveTime null, so an id of 0 cannot be told apart
	 * from a missing one.
	 */
	public static StationsArriveTime fill(JSONObject jo) {
		StationsArriveTime o = new StationsArriveTime();

		if (jo.has("stationsId")) {
			o.setStationsId(jo.optLong("stationsId"));
		}
		if (jo.has("arriveTime")) {
			o.setArriveTime(jo.optString("arriveTime"));
		}

		return o;
	}

	/**
	 * Returns null for null or empty input; otherwise one entry per index, with order kept.
	 */
	public static ArrayList<StationsArriveTime> fillList(JSONArray ja) {
		ArrayList<StationsArriveTime> list = null;
		if (ja == null || ja.length() == 0) {
			return null;
		}
		list = new ArrayList<StationsArriveTime>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}

}
