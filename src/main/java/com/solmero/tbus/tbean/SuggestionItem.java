/*
 * A serializable place suggestion built from a JSON object by toTransSuggestionItem. Every field
 * is read as a string, and only the coordinates can be changed afterwards.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地点联想结果：lng 为经度，lat 为纬度
 */
public class SuggestionItem implements Serializable{
	private static final long serialVersionUID = 1L;

	private String name;
	private String city;
	private String district;
	private String lat;
	private String lng;

	/**
	 * A null object gives null rather than an empty item. A missing key gives an empty string, so
	 * callers parsing lat or lng must handle "".
	 */
	public static SuggestionItem toTransSuggestionItem(JSONObject obj){
		SuggestionItem item = null;
		if(obj!=null){
			item = new SuggestionItem();
			item.name = obj.optString("name");
			item.city = obj.optString("city");
			item.district = obj.optString("district");
			item.lat = obj.optString("lat");
			item.lng = obj.optString("lng");
		}
		return item;
	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
