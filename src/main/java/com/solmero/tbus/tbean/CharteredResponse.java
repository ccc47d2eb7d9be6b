/*
 * Turns the inherited jsonData, read from JSON text, into a list of CharteredItem.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class CharteredResponse extends BaseResponse{
	
	private ArrayList<CharteredItem> charters;
	
	public CharteredResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public CharteredResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	/**
	 * Returns null after the boolean constructor or when parsing found no items.
	 */
	public ArrayList<CharteredItem> getCharterItems() {
		return charters;
	}
	
	/**
	 * A non-array jsonData or any parse error is swallowed, as is an empty array, leaving charters
	 * null.
	 */
	private void paraseList() {
		if (jsonData != null) {
			try {
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					charters = CharteredItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
