/*
 * Ticket verification reply with no fields of its own; each constructor passes straight to
 * BaseResponse.
 */
package com.solmero.tbus.tbean;

public class VerifyTicketResponse extends BaseResponse{

	public VerifyTicketResponse() {
		super();
	}
	public VerifyTicketResponse(String jsonStr) {
		super(jsonStr);
	}
	public VerifyTicketResponse(boolean isSuccess){
		super(isSuccess);
	}		
}
