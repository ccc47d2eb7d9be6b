/*
 * Cancel response with no extra fields; each constructor forwards JSON text or a success flag to
 * BaseResponse.
 */
package com.solmero.tbus.tbean;

public class CharteredCancleResponse extends BaseResponse{
	
	public CharteredCancleResponse() {

	}

	public CharteredCancleResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CharteredCancleResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
