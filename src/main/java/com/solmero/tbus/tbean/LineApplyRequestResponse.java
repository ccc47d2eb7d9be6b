/*
 * Response for a line application request; it adds no fields and only hands a success flag or JSON
 * text to BaseResponse.
 */
package com.solmero.tbus.tbean;

public class LineApplyRequestResponse extends BaseResponse {

	public LineApplyRequestResponse() {
		super();
	}

	public LineApplyRequestResponse(String jsonStr) {
		super(jsonStr);
	}
	
	public LineApplyRequestResponse(boolean isSuccess) {
        super(isSuccess);
    }
}
