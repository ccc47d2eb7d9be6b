/*
 * Pre-payment response that adds no fields; constructors pass JSON text or a success flag up to
 * BaseResponse.
 */
package com.solmero.tbus.tbean;

public class CharteredPrePayResponse extends BaseResponse{
	
	public CharteredPrePayResponse() {

	}

	public CharteredPrePayResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public CharteredPrePayResponse(boolean isSuccess) {
		super(isSuccess);
	}
}
