/*
 * Wraps a response whose data is a JSON array of VIP offers and turns it into VipItem objects when
 * built from a string.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class VipListResponse extends BaseResponse
{
	private ArrayList<VipItem> items;

	public VipListResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}

	public VipListResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<VipItem> getItems() {
		return items;
	}

	/**
	 * Any exception, including data that is not a JSONArray, is caught and leaves items null, as
	 * does missing or empty data.
	 */
	private void paraseList() {
		if (jsonData != null) {
			try {
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					items = VipItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
