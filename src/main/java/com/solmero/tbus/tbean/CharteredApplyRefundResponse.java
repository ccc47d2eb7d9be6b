/*
 * Refund-application response with no fields of its own; its constructors forward JSON text or a
 * success flag to BaseResponse.
 */
package com.solmero.tbus.tbean;

public class CharteredApplyRefundResponse extends BaseResponse{
	
	public CharteredApplyRefundResponse() {

	}

	public CharteredApplyRefundResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CharteredApplyRefundResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
