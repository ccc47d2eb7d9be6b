/*
 * Models one scheduled run with its ticket records and per-station arrival times, and converts
 * org.json objects into it. fill is the full conversion: it copies scalar keys when present and
 * hands the two nested arrays to LineClassTicketData.fillList and StationsArriveTime.fillList.
 * toTransLineClassInfoData is a lighter conversion that reads only the scalar fields and leaves
 * both lists null. fillList applies fill to every element of an array.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班次信息
 * 
 */
public class LineClassInfoData implements Serializable{

	private static final long serialVersionUID = 8670138129696413350L;

	//ID
	private long id;
	
	//code
	private String code;
	
	//名称
	private String name;
	
	//开始时间
	private String startTime;
	
	//结束时间
	private String endTime;
	
	//班次类型
	private String lineClassType;
	
	//班次票信息
	private ArrayList<LineClassTicketData> lineClassTicketResponseList;
	//班次停靠站点信息
	private ArrayList<StationsArriveTime> stationsArriveTimeList;
	
	/**
	 * 转实体
	 * @param obj
	 * @return
	 */
	public static LineClassInfoData toTransLineClassInfoData(JSONObject obj){
		// Returns null for a null object. Otherwise every scalar is set even when its key is
		// absent, so missing strings become "" and a missing id becomes 0. fill instead leaves
		// those strings null.
		LineClassInfoData item=null;
		if(obj!=null){
			item = new LineClassInfoData();
			item.setId(obj.optLong("id"));
			item.setCode(obj.optString("code"));
			item.setEndTime(obj.optString("endTime"));
			item.setLineClassType(obj.optString("lineClassType"));
			item.setStartTime(obj.optString("startTime"));
			item.setName(obj.optString("name"));
		}
		return item;
	}
	
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLineClassType() {
		return lineClassType;
	}

	public void setLineClassType(String lineClassType) {
		this.lineClassType = lineClassType;
	}
	

	public ArrayList<LineClassTicketData> getLineClassTicketResponseList() {
		return lineClassTicketResponseList;
	}

	public void setLineClassTicketResponseList(
			ArrayList<LineClassTicketData> lineClassTicketResponseList) {
		this.lineClassTicketResponseList = lineClassTicketResponseList;
	}

	public ArrayList<StationsArriveTime> getStationsArriveTimeList() {
		return stationsArriveTimeList;
	}

	public void setStationsArriveTimeList(
			ArrayList<StationsArriveTime> stationsArriveTimeList) {
		this.stationsArriveTimeList = stationsArriveTimeList;
	}

	public static LineClassInfoData fill(JSONObject jo) {
		LineClassInfoData o = new LineClassInfoData();
		
		if (jo.has("id")) {
			o.setId(jo.optLong("id"));
		}
		if (jo.has("code")) {
			o.setCode(jo.optString("code"));
		}
		if (jo.has("name")) {
			o.setName(jo.optString("name"));
		}
		if (jo.has("startTime")) {
			o.setStartTime(jo.optString("startTime"));
		}
		if (jo.has("endTime")) {
			o.setEndTime(jo.optString("endTime"));
		}
		if (jo.has("lineClassType")) {
			o.setLineClassType(jo.optString("lineClassType"));
		}
		// A present key whose value is an empty array, or is not an array at all, gives a null
		// list. optJSONArray returns null for non-arrays, and fillList returns null for null or
		// empty input.
		if (jo.has("lineClassTicketResponseList")) {
			o.setLineClassTicketResponseList(LineClassTicketData.fillList(jo.optJSONArray("lineClassTicketResponseList")));
		}
		if (jo.has("stationsArriveTimeList")) {
			o.setStationsArriveTimeList(StationsArriveTime.fillList(jo.optJSONArray("stationsArriveTimeList")));
		}
		return o;
	}
	
	/**
	 * Null or empty input yields null rather than an empty list; otherwise there is one element
	 * per index, in order.
	 */
	public static ArrayList<LineClassInfoData> fillList(JSONArray ja) {
		ArrayList<LineClassInfoData> list = null;
		if (ja == null || ja.length() == 0) {
			return null;
		}
		list = new ArrayList<LineClassInfoData>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}



}
