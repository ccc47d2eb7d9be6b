/*
 * Holds one temporary shuttle booking order (id, description, fee) and builds it, or a list of
 * them, from org.json objects copied key by key.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班车预定临时订单实体
 */
public class TicketTmpItem {

	private long id;

	private String desc;

	private double fee;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}


	
	/**
	 * Copies only keys that are present, so absent ones keep the defaults 0, null and 0.0; jo must
	 * not be null.
	 */
	public static TicketTmpItem fill(JSONObject jo) {
		TicketTmpItem o = new TicketTmpItem();
		if (jo.has("id"))
			o.setId(jo.optLong("id"));
		if (jo.has("desc"))
			o.setDesc(jo.optString("desc"));
		if (jo.has("fee"))
			o.setFee(jo.optDouble("fee"));
		return o;
	}

	/**
	 * Returns null rather than an empty list for a null or empty array, so callers must check for
	 * null.
	 */
	public static ArrayList<TicketTmpItem> fillList(JSONArray ja) {
		ArrayList<TicketTmpItem> list = null;
		if (ja != null && ja.length() != 0) {
			list = new ArrayList<TicketTmpItem>();
			for (int i = 0; i < ja.length(); i++)
				list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}

}
