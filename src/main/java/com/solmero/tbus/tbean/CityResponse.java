/*
 * Reads the reply's "data" as an array of cities after the base class parses the envelope.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class CityResponse extends BaseResponse{
	
	private ArrayList<CityItem> citys;
	
	public CityResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public CityResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	public ArrayList<CityItem> getItems() {
		return citys;
	}
	
	private void paraseList() {
		if (jsonData != null) {
			try {
				// A non-array payload makes this cast throw; the exception is ignored and citys
				// stays null.
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					citys = CityItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
