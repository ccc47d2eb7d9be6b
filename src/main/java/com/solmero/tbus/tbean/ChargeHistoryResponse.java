/*
 * Reads the reply's "data" as an array of charge records after the base class has parsed the
 * envelope.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class ChargeHistoryResponse extends BaseResponse{
	
	private ArrayList<ChargeItem> datas;
	
	public ChargeHistoryResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public ChargeHistoryResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	public ArrayList<ChargeItem> getItems() {
		return datas;
	}
	
	private void paraseList() {
		if (jsonData != null) {
			try {
				// A non-array payload makes this cast throw; the exception is ignored and datas
				// stays null.
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					datas = ChargeItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
