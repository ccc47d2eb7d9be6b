/*
 * Holds one charge order record and builds it from JSON; fillList maps each array element through
 * fill into a new list.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeItem {

	private String orderNo;
	/**
	 * Read with optInt, so a present but non-numeric casId becomes 0.
	 */
	private int casId;
	private String orderTime;
	/**
	 * Stored as a double, so amounts carry binary floating-point rounding.
	 */
	private double amount;
	private String status;
	private String statusValue;
	private String payOverTime;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public void setCasId(int casId) {
		this.casId = casId;
	}

	public int getCasId() {
		return this.casId;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderTime() {
		return this.orderTime;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return this.amount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getStatusValue() {
		return this.statusValue;
	}

	public void setPayOverTime(String payOverTime) {
		this.payOverTime = payOverTime;
	}

	public String getPayOverTime() {
		return this.payOverTime;
	}

	/**
	 * Each field is set only when its key exists, so missing keys leave null or 0. A present but
	 * non-numeric "amount" becomes NaN through optDouble, and jo must not be null.
	 */
	public static ChargeItem fill(JSONObject jo) {
		ChargeItem o = new ChargeItem();
		if (jo.has("orderNo")) {
			o.setOrderNo(jo.optString("orderNo"));
		}
		if (jo.has("casId")) {
			o.setCasId(jo.optInt("casId"));
		}
		if (jo.has("orderTime")) {
			o.setOrderTime(jo.optString("orderTime"));
		}
		if (jo.has("amount")) {
			o.setAmount(jo.optDouble("amount"));
		}
		if (jo.has("status")) {
			o.setStatus(jo.optString("status"));
		}
		if (jo.has("statusValue")) {
			o.setStatusValue(jo.optString("statusValue"));
		}
		if (jo.has("payOverTime")) {
			o.setPayOverTime(jo.optString("payOverTime"));
		}
		return o;
	}

	public static ArrayList<ChargeItem> fillList(JSONArray ja) {
		// Null or empty input returns null, not an empty list.
		if (ja == null || ja.length() == 0) {
			return null;
		}

		ArrayList<ChargeItem> list = new ArrayList<>();

		for (int i = 0; i < ja.length(); i++) {
			// A non-object element gives a null JSONObject here, and fill then throws
			// NullPointerException, ending the whole list build.
			list.add(fill(ja.optJSONObject(i)));
		}

		return list;
	}
}
