/*
 * Holds one bill entry and builds it from JSON; fillList runs each array element through fill.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillItem {

	private String type;
	private String typeValue;
	private double amount;
	private String billTime;

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public String getTypeValue() {
		return this.typeValue;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return this.amount;
	}

	public void setBillTime(String billTime) {
		this.billTime = billTime;
	}

	public String getBillTime() {
		return this.billTime;
	}

	/**
	 * Copies only keys that are present, so absent ones stay null or 0.0; jo must not be null.
	 */
	public static BillItem fill(JSONObject jo) {
		BillItem o = new BillItem();
		if (jo.has("type")) {
			o.setType(jo.optString("type"));
		}
		if (jo.has("typeValue")) {
			o.setTypeValue(jo.optString("typeValue"));
		}
		if (jo.has("amount")) {
			o.setAmount(jo.optDouble("amount"));
		}
		if (jo.has("billTime")) {
			o.setBillTime(jo.optString("billTime"));
		}
		return o;
	}

	public static ArrayList<BillItem> fillList(JSONArray ja) {
		// No bills gives null rather than an empty list, so callers must check for null.
		if (ja == null || ja.length() == 0) {
			return null;
		}

		ArrayList<BillItem> list = new ArrayList<>();

		for (int i = 0; i < ja.length(); i++) {
			// optJSONObject yields null for a non-object element, which makes fill throw
			// NullPointerException.
			list.add(fill(ja.optJSONObject(i)));
		}

		return list;
	}
}
