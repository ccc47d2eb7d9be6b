/*
 * Create response with no extra fields; each constructor forwards JSON text or a success flag to
 * BaseResponse.
 */
package com.solmero.tbus.tbean;

public class CharteredCreateResponse extends BaseResponse{
	
	public CharteredCreateResponse() {

	}

	public CharteredCreateResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CharteredCreateResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
