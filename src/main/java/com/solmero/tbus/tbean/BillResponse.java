/*
 * Reads the reply's "data" as an array of bills after the base class parses the envelope.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class BillResponse extends BaseResponse{
	
	private ArrayList<BillItem> bills;
	
	public BillResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public BillResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	public ArrayList<BillItem> getBillItems() {
		return bills;
	}
	
	private void paraseList() {
		if (jsonData != null) {
			try {
				// If data is not an array, the cast fails silently and bills stays null.
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					bills = BillItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
