/*
 * Wraps one city name read from JSON, with a toString that returns that name.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityItem {
	private String name;

	public static CityItem fill(JSONObject jo) {
		CityItem o = new CityItem();
		// The JSON key is "cityName" while the field is name; a missing key leaves name null.
		if (jo.has("cityName")) {
			o.setName(jo.optString("cityName"));
		}
		return o;
	}

	public static ArrayList<CityItem> fillList(JSONArray ja) {
		if (ja == null || ja.length() == 0) {
			return null;
		}

		ArrayList<CityItem> list = new ArrayList<>();

		for (int i = 0; i < ja.length(); i++) {
			list.add(fill(ja.optJSONObject(i)));
		}

		return list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Returns null when no name was set.
		return name;
	}

}
