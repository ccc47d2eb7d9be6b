/*
 * Payment response that adds no fields; constructors pass JSON text or a success flag to
 * BaseResponse.
 */
package com.solmero.tbus.tbean;

public class CharteredPayResponse extends BaseResponse{
	
	public CharteredPayResponse() {

	}

	public CharteredPayResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CharteredPayResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
