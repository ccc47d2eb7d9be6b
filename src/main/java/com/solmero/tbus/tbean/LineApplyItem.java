/*
 * Holds one record of a start station and an end station, each with X/Y coordinates kept as
 * strings, plus boarding and alighting times and a numeric serial id, and builds such records from
 * org.json objects. fill copies each known key only when it is present, so absent keys leave
 * strings null and casId at 0. fillList runs fill over every element of a JSON array, and
 * LineApplyResponse uses it to fill its item list.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LineApplyItem implements Serializable {
	private static final long serialVersionUID = 1L;
	//	流水号
	private long casId;
	//起点站
	private String startSite;
	//起点x坐标
	private String startLocationX;
	//起点y坐标
	private String startLocationY;
	//终点站
	private String endSite;
	//终点x坐标
	private String endLocationX;
	//终点y坐标
	private String endLocationY;
	//上车时间
	private String onTime;
	//下车时间
	private String offTime;
	
	public void setCasId(long casId){
		this.casId=casId;
	}	
	public long getCasId(){
		return casId;
	}
	public void setStartSite(String startSite){
		this.startSite=startSite;
	}	
	public String getStartSite(){
		return startSite;
	}
	public void setStartLocationX(String startLocationX){
		this.startLocationX=startLocationX;
	}	
	public String getStartLocationX(){
		return startLocationX;
	}
	public void setStartLocationY(String startLocationY){
		this.startLocationY=startLocationY;
	}	
	public String getStartLocationY(){
		return startLocationY;
	}
	public void setEndSite(String endSite){
		this.endSite=endSite;
	}	
	public String getEndSite(){
		return endSite;
	}
	public void setEndLocationX(String endLocationX){
		this.endLocationX=endLocationX;
	}	
	public String getEndLocationX(){
		return endLocationX;
	}
	public void setEndLocationY(String endLocationY){
		this.endLocationY=endLocationY;
	}	
	public String getEndLocationY(){
		return endLocationY;
	}
	public void setOnTime(String onTime){
		this.onTime=onTime;
	}	
	public String getOnTime(){
		return onTime;
	}
	public void setOffTime(String offTime){
		this.offTime=offTime;
	}	
	public String getOffTime(){
		return offTime;
	}
	
	
	/**
	 * Each field is set only when its key exists. casId goes through optLong, so a present but
	 * non-numeric value becomes 0. The string keys go through optString, so a JSON number such as
	 * 12.5 is stored as the text "12.5".
	 */
	public static LineApplyItem fill(JSONObject jo) {
		LineApplyItem o = new LineApplyItem();
		
		if (jo.has("casId")) {
			o.setCasId(jo.optLong("casId"));
		}
		if (jo.has("startSite")) {
			o.setStartSite(jo.optString("startSite"));
		}
		if (jo.has("startLocationX")) {
			o.setStartLocationX(jo.optString("startLocationX"));
		}
		if (jo.has("startLocationY")) {
			o.setStartLocationY(jo.optString("startLocationY"));
		}
		if (jo.has("endSite")) {
			o.setEndSite(jo.optString("endSite"));
		}
		if (jo.has("endLocationX")) {
			o.setEndLocationX(jo.optString("endLocationX"));
		}
		if (jo.has("endLocationY")) {
			o.setEndLocationY(jo.optString("endLocationY"));
		}
		if (jo.has("onTime")) {
			o.setOnTime(jo.optString("onTime"));
		}
		if (jo.has("offTime")) {
			o.setOffTime(jo.optString("offTime"));
		}
		
		return o;
	}
	/**
	 * Returns null rather than an empty list for a null or empty array, so callers must
	 * null-check. Otherwise it returns one item per array index, in array order; a three-element
	 * array gives a three-item list.
	 */
	public static ArrayList<LineApplyItem> fillList(JSONArray ja) {
		ArrayList<LineApplyItem> list = null;
		if (ja == null || ja.length() == 0) {
			return null;
		}
		list = new ArrayList<LineApplyItem>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}

}
