/*
 * Holds the detail of one ticket parsed from a server reply. The String constructor passes the
 * text to BaseResponse, then paraseData copies each recognised key from the inherited jsonData
 * into the matching field through its setter. Keys that are absent leave fields at Java defaults,
 * so strings stay null and numbers stay 0. The boolean constructor skips parsing, so the fields
 * stay at their defaults until setters fill them. The fields match TicketMyItem, plus
 * ticketCheckNo.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;

import org.json.JSONObject;

public class TicketDetialResponse extends BaseResponse implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6259074483047147297L;
	
	private long id;
	private long lineId;
	private long lineClassId;
	private String lineClassCode;
	private long lineClassTicketInfoId;
	private long casId;
	private String ticketNo;
	private String ticketCheckNo;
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
	
	
	public String getBusNo() {
		return busNo;
	}
	public void setBusNo(String busNo) {
		this.busNo = busNo;
	}
	public String getBusMobile() {
		return busMobile;
	}
	public void setBusMobile(String busMobile) {
		this.busMobile = busMobile;
	}

	/**
	 * paraseData runs only after super(jsonStr) returns, so it sees whatever jsonData the
	 * superclass constructor left; if that is null, no field is parsed and all keep their
	 * defaults.
	 */
	public TicketDetialResponse(String jsonStr) {
		super(jsonStr);
		paraseData();
	}

	/**
	 * No JSON is involved here, so no parsing happens and every field keeps its default (null or
	 * 0) until a setter is called.
	 */
	public TicketDetialResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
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
	
	public void setTicketCheckNo(String ticketCheckNo){
		this.ticketCheckNo = ticketCheckNo;
	}
	
	public String getTicketCheckNo(){
		return ticketCheckNo;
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
	
	/**
	 * Public, so calling it again re-reads jsonData and overwrites only the fields whose keys are
	 * present; a value set by hand for an absent key survives. The order of the reads has no
	 * effect because each key is handled on its own.
	 */
	public void paraseData(){
		if(jsonData != null){
			try{
				// If jsonData is not a JSONObject the cast throws ClassCastException, the empty
				// catch swallows it, and no field is set.
				JSONObject jo = (JSONObject)jsonData;
				// The has() guard keeps absent keys at Java defaults. Without it, a missing string
				// key such as ticketNo would be set to the empty string that optString returns,
				// instead of staying null.
				if(jo.has("id")){
					setId(jo.optLong("id"));
				}
				
				if(jo.has("lineId")){
					setLineId(jo.optLong("lineId"));
				}
				
				if(jo.has("lineClassId")){
					setLineClassId(jo.optLong("lineClassId"));
				}
				
				if(jo.has("lineClassCode")){
					setLineClassCode(jo.optString("lineClassCode"));
				}
				
				if(jo.has("lineClassTicketInfoId")){
					setLineClassTicketInfoId(jo.optLong("lineClassTicketInfoId"));
				}
				
				if(jo.has("casId")){
					setCasId(jo.optLong("casId"));
				}
				
				if(jo.has("ticketNo")){
					setTicketNo(jo.optString("ticketNo"));
				}
				
				if(jo.has("ticketCheckNo")){
					setTicketCheckNo(jo.optString("ticketCheckNo"));
				}
				
				if(jo.has("status")){
					setStatus(jo.optString("status"));
				}
				
				if(jo.has("statusValue")){
					setStatusValue(jo.optString("statusValue"));
				}
				
				if(jo.has("ticketType")){
					setTicketType(jo.optString("ticketType"));
				}
				
				if(jo.has("ticketTypeValue")){
					setTicketTypeValue(jo.optString("ticketTypeValue"));
				}
				
				if(jo.has("belongDate")){
					setBelongDate(jo.optString("belongDate"));
				}
								
				if(jo.has("onTime")){
					setOnTime(jo.optString("onTime"));
				}
				
				// The station id is an int field, unlike the long ids above, so it is read with
				// optInt rather than optLong.
				if(jo.has("onStationId")){
					setOnStationId(jo.optInt("onStationId"));
				}
				
				if(jo.has("onStationName")){
					setOnStationName(jo.optString("onStationName"));
				}
				
				if(jo.has("offTime")){
					setOffTime(jo.optString("offTime"));
				}
				
				if(jo.has("startStationName")){
					setStartStationName(jo.optString("startStationName"));
				}
				
				if(jo.has("startTime")){
					setStartTime(jo.optString("startTime"));
				}
				
				if(jo.has("endStationName")){
					setEndStationName(jo.optString("endStationName"));
				}
				
				if(jo.has("endTime")){
					setEndTime(jo.optString("endTime"));
				}
				
				// A missing key leaves fee at 0.0. A key that is present but not numeric, for
				// example "fee":"abc", makes optDouble return NaN, which is then stored and
				// returned by getFee. The same holds for actualFee below.
				if(jo.has("fee")){
					setFee(jo.optDouble("fee"));
				}
				
				if(jo.has("actualFee")){
					setActualFee(jo.optDouble("actualFee"));
				}
				
				if(jo.has("orderId")){
					setOrderId(jo.optLong("orderId"));
				}
				
				if(jo.has("outTime")){
					setOutTime(jo.optString("outTime"));
				}
				
				if(jo.has("expireTime")){
					setExpireTime(jo.optString("expireTime"));
				}				
				
				if(jo.has("busNo")){
					setBusNo(jo.optString("busNo"));
				}
				
				if(jo.has("busMobile")){
					setBusMobile(jo.optString("busMobile"));
				}	
			}catch(Exception e){}
		}
	}
	public String getLineClassCode() {
		return lineClassCode;
	}
	public void setLineClassCode(String lineClassCode) {
		this.lineClassCode = lineClassCode;
	}
}
