/*
 * Holds one station's id, name and X/Y coordinates, with the coordinates kept as strings, and
 * builds such records from org.json objects. LineSimpleResponse uses fillList for its station
 * list.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationInfo implements Serializable{
	private static final long serialVersionUID = 1L;
//	站点ID
	private int stationId;
	//名称
	private String name;
	//x坐标
	private String locationX;
	//y坐标
	private String locationY;
	public void setStationId(int stationId){
		this.stationId=stationId;
	}	
	public int getStationId(){
		return stationId;
	}
	public void setName(String name){
		this.name=name;
	}	
	public String getName(){
		return name;
	}
	public void setLocationX(String locationX){
		this.locationX=locationX;
	}	
	public String getLocationX(){
		return locationX;
	}
	public void setLocationY(String locationY){
		this.locationY=locationY;
	}	
	public String getLocationY(){
		return locationY;
	}
	
	
	/**
	 * Copies only keys that are present, so absent strings stay null. stationId is read with
	 * optInt, so a present but non-numeric value becomes 0.
	 */
	public static StationInfo fill(JSONObject jo) {
		StationInfo o = new StationInfo();
		
		if (jo.has("stationId")) {
			o.setStationId(jo.optInt("stationId"));
		}
		if (jo.has("name")) {
			o.setName(jo.optString("name"));
		}
		if (jo.has("locationX")) {
			o.setLocationX(jo.optString("locationX"));
		}
		if (jo.has("locationY")) {
			o.setLocationY(jo.optString("locationY"));
		}
		
		return o;
	}
	/**
	 * Null or empty input gives null, not an empty list. Otherwise there is one station per array
	 * index, in array order.
	 */
	public static ArrayList<StationInfo> fillList(JSONArray ja) {
		ArrayList<StationInfo> list = null;
		if (ja == null || ja.length() == 0) {
			return null;
		}
		list = new ArrayList<StationInfo>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}

}
