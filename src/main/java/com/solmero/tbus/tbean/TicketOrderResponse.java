/*
 * Turns the array payload of a ticket-order reply into TicketOrderItem objects, which getItems
 * returns; the boolean constructor parses nothing.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class TicketOrderResponse extends BaseResponse{
	private ArrayList<TicketOrderItem> items;

	public TicketOrderResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	  public TicketOrderResponse(boolean isSuccess){
		  super(isSuccess);
	  }
	  public ArrayList<TicketOrderItem> getItems() {
			return items;
	  }
	  /**
	   * A missing, empty or non-array payload leaves items null, because the failed cast is caught
	   * and ignored.
	   */
	  private void paraseList() {
			if (jsonData != null) {
				try {
					JSONArray array = (JSONArray) jsonData;
					if (array != null && array.length() > 0) {
						items = TicketOrderItem.fillList(array);
					}
				} catch (Exception e) {
					
				}
			}
	  }
}
