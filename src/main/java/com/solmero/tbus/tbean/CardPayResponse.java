/*
 * Response type adding nothing to BaseResponse; constructors forward JSON text or a success flag.
 */
package com.solmero.tbus.tbean;

public class CardPayResponse extends BaseResponse{
	
	public CardPayResponse() {

	}

	public CardPayResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CardPayResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
