/*
 * Turns the array payload of a reply into TicketTmpItem objects, which getItems returns; the
 * boolean constructor parses nothing.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class TicketTmpResponse extends BaseResponse{
	
	private ArrayList<TicketTmpItem> items;

	public TicketTmpResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public TicketTmpResponse(boolean isSuccess){
		super(isSuccess);
	}
	
	public ArrayList<TicketTmpItem> getItems() {
		return items;
	}
	
	/**
	 * Runs only from the string constructor; an absent, empty or non-array payload leaves items
	 * null.
	 */
	private void paraseList() {
		if (jsonData != null) {
			try {
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					items = TicketTmpItem.fillList(array);
				}
			} catch (Exception e) {
				
			}
		}
}

}
