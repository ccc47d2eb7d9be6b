/*
 * Models one order summary in a list of orders. fillList maps each JSONArray element through fill,
 * which copies each recognised key onto a fresh object through its setters. Besides order data
 * such as amounts, discount info, pay time and order time, it holds trip fields that summarise the
 * order's tickets, as the field comments describe. fill only copies those values and computes
 * nothing. Absent keys leave strings null and numbers 0.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketOrderItem implements Serializable{
	/**
	 * Instances serialized under a different value cannot be deserialized into this class;
	 * changing it raises InvalidClassException.
	 */
	private static final long serialVersionUID = 4333095208407769941L;
	private long id;
	private long casId;
	private String orderNo;
	private String status;
	private String statusValue;
	private String ticketType;
	private String ticketTypeValue;
	private double amount;//订单总金额
	private double actualAmount;//订单实际支付金额(不包括缺额和乘车支付)
	private String discountInfo;
	private String payTime;//订单支付时间
	private String orderTime;//下单时间
	
	private int ticketCount;//查询结果中返回数量
	private String startStationName;//订单中的车票的开始站点序号中最小的
	private String startTime;//订单中的车票出发时间最小的
	private String endStationName;//订单中的车票的终止站点序号中最大的
	private String endTime;//订单中的车票出发时间最晚的
	private String onTime;//订单中的车票上车时间最早的
	private String onStationName;//订单中的车票的开始站点序号中最小的
	private String offTime;
	private String offStationName;
	

	
	public void setId(long id){
		this.id = id;
	}
	
	public long getId(){
		return id;
	}
	
	public void setCasId(long casId){
		this.casId = casId;
	}
	
	public long getCasId(){
		return casId;
	}
	
	public void setOrderNo(String orderNo){
		this.orderNo = orderNo;
	}
	
	public String getOrderNo(){
		return orderNo;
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
	
	public void setAmount(double amount){
		this.amount = amount;
	}
	
	public double getAmount(){
		return amount;
	}
	
	public void setActualAmount(double actualAmount){
		this.actualAmount = actualAmount;
	}
	
	public double getActualAmount(){
		return actualAmount;
	}
	
	public void setPayTime(String payTime){
		this.payTime = payTime;
	}
	
	public String getPayTime(){
		return payTime;
	}
	
	public void setOrderTime(String orderTime){
		this.orderTime = orderTime;
	}
	
	public String getOrderTime(){
		return orderTime;
	}
	
	public void setTicketCount(int ticketCount){
		this.ticketCount = ticketCount;
	}
	
	public int getTicketCount(){
		return ticketCount;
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
	
	public void setOnTime(String onTime){
		this.onTime = onTime;
	}
	
	public String getOnTime(){
		return onTime;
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
	
	public void setOffStationName(String offStationName){
		this.offStationName = offStationName;
	}
	
	public String getOffStationName(){
		return offStationName;
	}
	
	/**
	 * Builds a new item and copies each present key through its setter; jo.has is called at once,
	 * so a null argument throws NullPointerException. ticketType and ticketTypeValue are read
	 * last, but each key is independent, so the order has no effect.
	 */
	public static TicketOrderItem fill(JSONObject jo){
		TicketOrderItem o = new TicketOrderItem();
		if(jo.has("id")){
			o.setId(jo.optLong("id"));
		}
		
		if(jo.has("casId")){
			o.setCasId(jo.optLong("casId"));
		}
		
		if(jo.has("orderNo")){
			o.setOrderNo(jo.optString("orderNo"));
		}
		
		if(jo.has("status")){
			o.setStatus(jo.optString("status"));
		}
		
		if(jo.has("statusValue")){
			o.setStatusValue(jo.optString("statusValue"));
		}
		
		// A missing amount stays 0.0. A present but non-numeric value, for example "amount":"",
		// makes optDouble return NaN, which is stored as is. The same holds for actualAmount.
		if(jo.has("amount")){
			o.setAmount(jo.optDouble("amount"));
		}
		
		if(jo.has("actualAmount")){
			o.setActualAmount(jo.optDouble("actualAmount"));
		}
		
		if(jo.has("discountInfo")){
			o.setDiscountInfo(jo.optString("discountInfo"));
		}
		
		if(jo.has("payTime")){
			o.setPayTime(jo.optString("payTime"));
		}
		
		if(jo.has("orderTime")){
			o.setOrderTime(jo.optString("orderTime"));
		}
		
		// The count is read with optInt into an int field. A missing key leaves 0, and so does a
		// present value that cannot be read as a number.
		if(jo.has("ticketCount")){
			o.setTicketCount(jo.optInt("ticketCount"));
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
		
		if(jo.has("onTime")){
			o.setOnTime(jo.optString("onTime"));
		}
		
		if(jo.has("onStationName")){
			o.setOnStationName(jo.optString("onStationName"));
		}
		
		if(jo.has("offTime")){
			o.setOffTime(jo.optString("offTime"));
		}
		
		if(jo.has("offStationName")){
			o.setOffStationName(jo.optString("offStationName"));
		}
		
		if(jo.has("ticketType")){
			o.setTicketType(jo.optString("ticketType"));
		}

		if(jo.has("ticketTypeValue")){
			o.setTicketTypeValue(jo.optString("ticketTypeValue"));
		}
		
		return o;
	}
	
	/**
	 * Returns null, not an empty list, for a null or empty array, so callers must check before
	 * iterating. Otherwise it gives one item per element in array order; for example, two elements
	 * give a 2-item list.
	 */
	public static ArrayList<TicketOrderItem> fillList(JSONArray ja){
		if(ja == null || ja.length() == 0) return null;
		ArrayList<TicketOrderItem> list = new ArrayList<TicketOrderItem>();
		for(int i=0; i<ja.length(); i++){
			// An element that is not a JSON object comes back as null, and fill then throws
			// NullPointerException, so every element must be an object.
			JSONObject jo = ja.optJSONObject(i);
			TicketOrderItem o = TicketOrderItem.fill(jo);
			list.add(o);
		}
		return list;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public void setDiscountInfo(String discountInfo) {
		this.discountInfo = discountInfo;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getTicketTypeValue() {
		return ticketTypeValue;
	}

	public void setTicketTypeValue(String ticketTypeValue) {
		this.ticketTypeValue = ticketTypeValue;
	}
	
}
