/*
 * Adds no fields or parsing; both constructors only pass their argument to BaseResponse.
 */
package com.solmero.tbus.tbean;

public class TicketOrderConfirmResponse extends BaseResponse {
	
	public TicketOrderConfirmResponse(String jsonStr) {
		super(jsonStr);
	}

	public TicketOrderConfirmResponse(boolean isSuccess) {
		super(isSuccess);
	}

}
