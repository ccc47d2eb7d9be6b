/*
 * Turns a response whose data is an array of ids into a list of Long ticket ids, parsed only when
 * the inherited success flag is set; the boolean constructor skips parsing.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class TicketOrderTmpResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	ArrayList<Long> ticketIds ;
	public ArrayList<Long> getTicketIds() {
		return ticketIds;
	}
	public void setTicketIds(ArrayList<Long> ticketIds) {
		this.ticketIds = ticketIds;
	}
	public TicketOrderTmpResponse(String jsonStr) {
		super(jsonStr);
		if(isSuccess){
			//transfer ArrayList
			try{
			    if(jsonData!=null){
			    	JSONArray ja = (JSONArray) jsonData;
			    	if(ja!=null && ja.length()>0){
			    		// The list is created only for a non-empty array, so an empty array,
			    		// missing data or a failed cast leaves ticketIds null.
			    		ticketIds = new ArrayList<Long>();
			    		for(int i=0;i<ja.length();i++){
			    			// optLong gives 0 for an element that can't be read as a number.
			    			ticketIds.add(ja.optLong(i));
			    		}
			    	}
			    }
			}catch(Exception e){
				
			}
		}
	}
	 public TicketOrderTmpResponse(boolean isSuccess){
		  super(isSuccess);
	 }

}
