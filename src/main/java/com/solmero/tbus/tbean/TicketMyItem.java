/*
 * Models one entry in a list of tickets. fillList walks a JSONArray and turns each element into an
 * item through fill, which copies every recognised key onto a fresh object through its setters. It
 * carries the same ticket fields as TicketDetialResponse except ticketCheckNo. It is a plain
 * Serializable bean with no BaseResponse parent, so it can also be built empty and filled by
 * setters. Absent keys leave strings null and numbers 0.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketMyItem implements Serializable{
	/**
	 * Instances serialized with a different value of this id cannot be read back; changing it
	 * raises InvalidClassException on deserialization.
	 */
	private static final long serialVersionUID = -4413363773829648514L;
	private long id;
	private long lineId;
	private long lineClassId;
	private String lineClassCode;
	private long lineClassTicketInfoId;
	private long casId;
	private String ticketNo;
	private String status;
	private String statusValue;
	private String ticketType;
	private String ticketTypeValue;
	private String belongDate;
	private String onTime;//上车时间
	private int onStationId;//上车站点ID
	private String onStationName;//上车站点名
	private String offTime;//下车时间
	private String startStationName;//始发站点名
	private String startTime;//始发时间
	private String endStationName;//终点站点名
	private String endTime;//终点时间
	private double fee;//车费
	private double actualFee;//实收车费
	
	private long orderId;
	
	private String outTime;
	private String expireTime;
	
	private String busNo;//车牌号
	private String busMobile;//乘车人电话
	
	public void setId(long id){
		this.id = id;
	}
	
	public long getId(){
		return id;
	}
	
	public void setLineId(long lineId){
		this.lineId = lineId;
	}
	
	public long getLineId(){
		return lineId;
	}
	
	public void setLineClassId(long lineClassId){
		this.lineClassId = lineClassId;
	}
	
	public long getLineClassId(){
		return lineClassId;
	}
	
	public void setLineClassCode(String lineClassCode){
		this.lineClassCode = lineClassCode;
	}
	
	public String getLineClassCode(){
		return lineClassCode;
	}
	
	public void setLineClassTicketInfoId(long lineClassTicketInfoId){
		this.lineClassTicketInfoId = lineClassTicketInfoId;
	}
	
	public long getLineClassTicketInfoId(){
		return lineClassTicketInfoId;
	}
	
	public void setCasId(long casId){
		this.casId = casId;
	}
	
	public long getCasId(){
		return casId;
	}
	
	public void setTicketNo(String ticketNo){
		this.ticketNo = ticketNo;
	}
	
	public String getTicketNo(){
		return ticketNo;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setStatusValue(String statusValue){
		this.statusValue = statusValue;
	}
	
	public String getStatusValue(){
		return statusValue;
	}
	
	public void setTicketType(String ticketType){
		this.ticketType = ticketType;
	}
	
	public String getTicketType(){
		return ticketType;
	}
	
	public void setTicketTypeValue(String ticketTypeValue){
		this.ticketTypeValue = ticketTypeValue;
	}
	
	public String getTicketTypeValue(){
		return ticketTypeValue;
	}
	
	public void setBelongDate(String belongDate){
		this.belongDate = belongDate;
	}
	
	public String getBelongDate(){
		return belongDate;
	}
	
	public void setOnTime(String onTime){
		this.onTime = onTime;
	}
	
	public String getOnTime(){
		return onTime;
	}
	
	public void setOnStationId(int onStationId){
		this.onStationId = onStationId;
	}
	
	public int getOnStationId(){
		return onStationId;
	}
	
	public void setOnStationName(String onStationName){
		this.onStationName = onStationName;
	}
	
	public String getOnStationName(){
		return onStationName;
	}
	
	public void setOffTime(String offTime){
		this.offTime = offTime;
	}
	
	public String getOffTime(){
		return offTime;
	}
	
	public void setStartStationName(String startStationName){
		this.startStationName = startStationName;
	}
	
	public String getStartStationName(){
		return startStationName;
	}
	
	public void setStartTime(String startTime){
		this.startTime = startTime;
	}
	
	public String getStartTime(){
		return startTime;
	}
	
	public void setEndStationName(String endStationName){
		this.endStationName = endStationName;
	}
	
	public String getEndStationName(){
		return endStationName;
	}
	
	public void setEndTime(String endTime){
		this.endTime = endTime;
	}
	
	public String getEndTime(){
		return endTime;
	}
	
	public void setFee(double fee){
		this.fee = fee;
	}
	
	public double getFee(){
		return fee;
	}
	
	public void setActualFee(double actualFee){
		this.actualFee = actualFee;
	}
	
	public double getActualFee(){
		return actualFee;
	}
	
	public void setOrderId(long orderId){
		this.orderId = orderId;
	}
	
	public long getOrderId(){
		return orderId;
	}
	
	public void setOutTime(String outTime){
		this.outTime = outTime;
	}
	
	public String getOutTime(){
		return outTime;
	}
	
	public void setExpireTime(String expireTime){
		this.expireTime = expireTime;
	}
	
	public String getExpireTime(){
		return expireTime;
	}
	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}

	public String getBusNo() {
		return busNo;
	}

	public void setBusMobile(String busMobile) {
		this.busMobile = busMobile;
	}

	public String getBusMobile() {
		return busMobile;
	}

	/**
	 * Builds a new item and copies each present key through its setter; jo.has is called on the
	 * argument at once, so a null argument throws NullPointerException. Each key is read on its
	 * own, so their order has no effect.
	 */
	public static TicketMyItem fill(JSONObject jo){
		TicketMyItem o = new TicketMyItem();
		// Checking has() first keeps a missing key's field at its Java default, so an absent
		// string key leaves null rather than the empty string optString would give.
		if(jo.has("id")){
			o.setId(jo.optLong("id"));
		}
		
		if(jo.has("lineId")){
			o.setLineId(jo.optLong("lineId"));
		}
		
		if(jo.has("lineClassId")){
			o.setLineClassId(jo.optLong("lineClassId"));
		}
		
		if(jo.has("lineClassCode")){
			o.setLineClassCode(jo.optString("lineClassCode"));
		}
		
		if(jo.has("lineClassTicketInfoId")){
			o.setLineClassTicketInfoId(jo.optLong("lineClassTicketInfoId"));
		}
		
		if(jo.has("casId")){
			o.setCasId(jo.optLong("casId"));
		}
		
		if(jo.has("ticketNo")){
			o.setTicketNo(jo.optString("ticketNo"));
		}
		
		if(jo.has("status")){
			o.setStatus(jo.optString("status"));
		}
		
		if(jo.has("statusValue")){
			o.setStatusValue(jo.optString("statusValue"));
		}
		
		if(jo.has("ticketType")){
			o.setTicketType(jo.optString("ticketType"));
		}
		
		if(jo.has("ticketTypeValue")){
			o.setTicketTypeValue(jo.optString("ticketTypeValue"));
		}
		
		if(jo.has("belongDate")){
			o.setBelongDate(jo.optString("belongDate"));
		}
						
		if(jo.has("onTime")){
			o.setOnTime(jo.optString("onTime"));
		}
		
		// The station id is stored as an int, so it is read with optInt while the other ids use
		// optLong.
		if(jo.has("onStationId")){
			o.setOnStationId(jo.optInt("onStationId"));
		}
		
		if(jo.has("onStationName")){
			o.setOnStationName(jo.optString("onStationName"));
		}
		
		if(jo.has("offTime")){
			o.setOffTime(jo.optString("offTime"));
		}
		
		if(jo.has("startStationName")){
			o.setStartStationName(jo.optString("startStationName"));
		}
		
		if(jo.has("startTime")){
			o.setStartTime(jo.optString("startTime"));
		}
		
		if(jo.has("endStationName")){
			o.setEndStationName(jo.optString("endStationName"));
		}
		
		if(jo.has("endTime")){
			o.setEndTime(jo.optString("endTime"));
		}
		
		// Without the guard a missing "fee" would become NaN from optDouble; with it, the field
		// stays 0.0. A present non-numeric value, for example "fee":"x", still yields NaN.
		if(jo.has("fee")){
			o.setFee(jo.optDouble("fee"));
		}
		
		if(jo.has("actualFee")){
			o.setActualFee(jo.optDouble("actualFee"));
		}
		
		if(jo.has("orderId")){
			o.setOrderId(jo.optLong("orderId"));
		}
		
		if(jo.has("outTime")){
			o.setOutTime(jo.optString("outTime"));
		}
		
		if(jo.has("expireTime")){
			o.setExpireTime(jo.optString("expireTime"));
		}
		
		if(jo.has("busNo")){
			o.setBusNo(jo.optString("busNo"));
		}
		
		if(jo.has("busMobile")){
			o.setBusMobile(jo.optString("busMobile"));
		}
		
		return o;
	}
	
	/**
	 * Returns null, not an empty list, for a null or zero-length array, so callers must check for
	 * null before iterating. Otherwise the list has one item per element in array order; for
	 * example, a 3-element array gives a 3-item list.
	 */
	public static ArrayList<TicketMyItem> fillList(JSONArray ja){
		if(ja == null || ja.length() == 0) return null;
		ArrayList<TicketMyItem> list = new ArrayList<TicketMyItem>();
		for(int i=0; i<ja.length(); i++){
			// optJSONObject returns null for an element that is not a JSON object, and fill then
			// throws NullPointerException on it, so every element must be an object.
			JSONObject jo = ja.optJSONObject(i);
			TicketMyItem o = TicketMyItem.fill(jo);
			list.add(o);
		}
		return list;
	}
}
