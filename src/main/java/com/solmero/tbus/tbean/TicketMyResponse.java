/*
 * Turns a response's JSON data, when it is a non-empty array, into a list of TicketMyItem entries.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class TicketMyResponse extends BaseResponse {
	
	private ArrayList<TicketMyItem> items;

	public TicketMyResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}

	public TicketMyResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<TicketMyItem> getItems() {
		return items;
	}
	
	private void paraseList() {
		if (jsonData != null) {
			try {
				// Data that is not an array makes this cast throw; the empty catch then leaves
				// items null, as do empty arrays.
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					items = TicketMyItem.fillList(array);
				}
			} catch (Exception ex) {
			}
		}
	}

}
