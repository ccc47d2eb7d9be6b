/*
 * Holds one line search result and builds it from server JSON. fill reads each field of one object
 * by key, and fillList maps a JSON array to a list by calling fill once per element. A missing key
 * gives the opt default of 0 or an empty string. The nearest class is converted by
 * LineClassInfoData. Only fill writes the fields, and the class exposes getters and no setters.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线路搜索结果
 */
public class LineItem implements Serializable{
	private static final long serialVersionUID = 1L;

	private long id;
	private int onStationId;//上车站点ID
	private int offStationId;//下车站点ID
	private String onStationName;
	private String offStationName;
	private String startStationName;//始发站点名
	private double fee;
	private String distanceDesc;//全程距离
	private int walkDistance;//步行距离(米)
	private int onWalkDistance;//步行到上车点(米)
	private int offWalkDistance;//下车后步行(米)
	private String stationDesc;
	private LineClassInfoData firstLineClass;//最近的班次

	public long getId() {
		return id;
	}

	public int getOnStationId() {
		return onStationId;
	}

	public int getOffStationId() {
		return offStationId;
	}

	public String getOnStationName() {
		return onStationName;
	}

	public String getOffStationName() {
		return offStationName;
	}

	public String getStartStationName() {
		return startStationName;
	}

	public double getFee() {
		return fee;
	}

	public String getDistanceDesc() {
		return distanceDesc;
	}

	public int getWalkDistance() {
		return walkDistance;
	}

	public int getOnWalkDistance() {
		return onWalkDistance;
	}

	public int getOffWalkDistance() {
		return offWalkDistance;
	}

	public String getStationDesc() {
		return stationDesc;
	}

	public LineClassInfoData getFirstLineClass() {
		return firstLineClass;
	}

	public static LineItem fill(JSONObject jo) {
		LineItem o = new LineItem();
		o.id = jo.optLong("id");
		o.onStationId = jo.optInt("onStationId");
		o.offStationId = jo.optInt("offStationId");
		o.onStationName = jo.optString("onStationName");
		o.offStationName = jo.optString("offStationName");
		o.startStationName = jo.optString("startStationName");
		// The explicit 0 matters because optDouble without a default returns NaN when the key is
		// absent or not numeric.
		o.fee = jo.optDouble("fee", 0);
		o.distanceDesc = jo.optString("distanceDesc");
		o.walkDistance = jo.optInt("walkDistance");
		o.onWalkDistance = jo.optInt("onWalkDistance");
		o.offWalkDistance = jo.optInt("offWalkDistance");
		o.stationDesc = jo.optString("stationDesc");
		// optJSONObject yields null when firstLineClass is absent or is not an object, and that
		// null is passed to the conversion as is.
		o.firstLineClass = LineClassInfoData.toTransLineClassInfoData(jo.optJSONObject("firstLineClass"));
		return o;
	}

	public static ArrayList<LineItem> fillList(JSONArray ja) {
		// A null or empty array gives null, not an empty list, so a caller must check for null
		// before iterating.
		if (ja == null || ja.length() == 0) {
			return null;
		}
		ArrayList<LineItem> list = new ArrayList<LineItem>();
		for (int i = 0; i < ja.length(); i++) {
			// Keeps the array order, with one item per element.
			list.add(fill(ja.optJSONObject(i)));
		}
		return list;
	}
}
