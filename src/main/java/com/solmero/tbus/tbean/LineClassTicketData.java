/*
 * Holds one ticket-stock record for a run, with total count, sold count, fee, the date it belongs
 * to, and a status with its text, and converts org.json objects into such records. fill and
 * fillList are the parsing entry points; LineClassInfoData.fill calls fillList for its nested
 * ticket list. The two-argument constructor sets only id and belongDate, leaving counts and fee at
 * 0 and the status strings null.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班次票信息
 * 
 */
public class LineClassTicketData implements Serializable{

	private static final long serialVersionUID = 8670138129696413351L;

	/**
	 *ID
	 */
	private long id;

	/**
	 * 票数
	 */
	private int count;

	/**
	 * 已售数量
	 */
	private int soldCount;

	/**
	 *归属日期
	 */
	private String belongDate;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 状态说明
	 */
	private String statusValue;
	
	/**
	 * 票价
	 */
	private double fee;


	public LineClassTicketData(){
		
	}
	
	public LineClassTicketData(long id,String belongDate){
		this.id=id;
		this.belongDate=belongDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSoldCount() {
		return soldCount;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	public String getBelongDate() {
		return belongDate;
	}

	public void setBelongDate(String belongDate) {
		this.belongDate = belongDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	/**
	 * Each field is set only when its key exists. count and soldCount go through optInt, so a
	 * present but non-numeric value becomes 0. fee goes through optDouble, where a non-numeric
	 * value becomes NaN rather than 0.
	 */
	public static LineClassTicketData fill(JSONObject jo) {
		LineClassTicketData o = new LineClassTicketData();
		
		if (jo.has("id")) {
			o.setId(jo.optLong("id"));
		}
		if (jo.has("count")) {
			o.setCount(jo.optInt("count"));
		}
		if (jo.has("fee")) {
			o.setFee(jo.optDouble("fee"));
		}
		if (jo.has("soldCount")) {
			o.setSoldCount(jo.optInt("soldCount"));
		}
		if (jo.has("belongDate")) {
			o.setBelongDate(jo.optString("belongDate"));
		}
		if (jo.has("status")) {
			o.setStatus(jo.optString("status"));
		}
		if (jo.has("statusValue")) {
			o.setStatusValue(jo.optString("statusValue"));
		}
		return o;
	}
	
	/**
	 * Returns null for null or empty input; otherwise one record per array index, in order.
	 */
	public static ArrayList<LineClassTicketData> fillList(JSONArray ja) {
		ArrayList<LineClassTicketData> list = null;
		if (ja == null || ja.length() == 0) {
			return null;
		}
		list = new ArrayList<LineClassTicketData>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

}
