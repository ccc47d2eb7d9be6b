/*
 * Holds a summary of one charter booking and builds it from JSON. fill copies each present key
 * into a new instance, and fillList applies fill to every element of an array. It carries the same
 * fields as CharteredDetialResponse except remark and the preFee, finalFee and payment amounts, so
 * those values are not read here.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharteredItem {

	/**
	 * id and casId are longs read with optLong, so values beyond the int range survive; ChargeItem
	 * keeps casId as an int.
	 */
	private long id;
	private long casId;

	private String contactMobile;
	private String contact;
	/**
	 * peopleNumber and carNumber come from optInt and stay 0 when absent or non-numeric.
	 */
	private int peopleNumber;
	private String startTime;
	private String backTime;
	private String status;
	private String statusValue;
	private int carNumber;
	/**
	 * fee is a double; a present but non-numeric value becomes NaN through optDouble.
	 */
	private double fee;
	private String type;
	private String typeValue;
	private String startSite;
	private String endSite;
	private String cityName;

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setCasId(long casId) {
		this.casId = casId;
	}

	public long getCasId() {
		return this.casId;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactMobile() {
		return this.contactMobile;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContact() {
		return this.contact;
	}

	public void setPeopleNumber(int peopleNumber) {
		this.peopleNumber = peopleNumber;
	}

	public int getPeopleNumber() {
		return this.peopleNumber;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	public String getBackTime() {
		return this.backTime;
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

	public void setCarNumber(int carNumber) {
		this.carNumber = carNumber;
	}

	public int getCarNumber() {
		return this.carNumber;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFee() {
		return this.fee;
	}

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

	public void setStartSite(String startSite) {
		this.startSite = startSite;
	}

	public String getStartSite() {
		return this.startSite;
	}

	public void setEndSite(String endSite) {
		this.endSite = endSite;
	}

	public String getEndSite() {
		return this.endSite;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return this.cityName;
	}

	/**
	 * jo must not be null. Keys are checked with has first, so a missing key leaves the field at
	 * null or 0 rather than an opt default such as "" for strings.
	 */
	public static CharteredItem fill(JSONObject jo) {
		CharteredItem o = new CharteredItem();
		if (jo.has("id")) {
			o.setId(jo.optLong("id"));
		}
		if (jo.has("casId")) {
			o.setCasId(jo.optLong("casId"));
		}
		if (jo.has("contactMobile")) {
			o.setContactMobile(jo.optString("contactMobile"));
		}
		if (jo.has("contact")) {
			o.setContact(jo.optString("contact"));
		}
		if (jo.has("peopleNumber")) {
			o.setPeopleNumber(jo.optInt("peopleNumber"));
		}
		if (jo.has("startTime")) {
			o.setStartTime(jo.optString("startTime"));
		}
		if (jo.has("backTime")) {
			o.setBackTime(jo.optString("backTime"));
		}
		if (jo.has("status")) {
			o.setStatus(jo.optString("status"));
		}
		if (jo.has("statusValue")) {
			o.setStatusValue(jo.optString("statusValue"));
		}
		if (jo.has("carNumber")) {
			o.setCarNumber(jo.optInt("carNumber"));
		}
		if (jo.has("fee")) {
			o.setFee(jo.optDouble("fee"));
		}
		if (jo.has("type")) {
			o.setType(jo.optString("type"));
		}
		if (jo.has("typeValue")) {
			o.setTypeValue(jo.optString("typeValue"));
		}
		if (jo.has("startSite")) {
			o.setStartSite(jo.optString("startSite"));
		}
		if (jo.has("endSite")) {
			o.setEndSite(jo.optString("endSite"));
		}
		if (jo.has("cityName")) {
			o.setCityName(jo.optString("cityName"));
		}
		return o;
	}

	public static ArrayList<CharteredItem> fillList(JSONArray ja) {
		// Returns null for a null or empty array, so an empty booking list reaches callers as
		// null.
		if (ja == null || ja.length() == 0) {
			return null;
		}

		ArrayList<CharteredItem> list = new ArrayList<>();

		// Builds one item per array index, in order; the list size equals ja.length() unless fill
		// throws.
		for (int i = 0; i < ja.length(); i++) {
			// optJSONObject returns null for a non-object element, and fill then throws
			// NullPointerException, so one bad element fails the whole list.
			list.add(fill(ja.optJSONObject(i)));
		}

		return list;
	}
}
