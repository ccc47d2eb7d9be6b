/*
 * Refund reply with no fields of its own; each constructor forwards to the matching BaseResponse
 * constructor.
 */
package com.solmero.tbus.tbean;

public class TicketRefundResponse extends BaseResponse{
	
	public TicketRefundResponse(){
		super();
	}
	
	public TicketRefundResponse(String jsonStr){
		super(jsonStr);
	}
	
	public TicketRefundResponse(boolean isSuccess){
		super(isSuccess);
	}

}
