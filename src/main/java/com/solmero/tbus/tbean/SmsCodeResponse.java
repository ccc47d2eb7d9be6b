/*
 * SMS code response; no constructor here fills verifyId, which is set only through setVerifyId.
 */
package com.solmero.tbus.tbean;

public class SmsCodeResponse extends BaseResponse{
	private String verifyId;
	
	public SmsCodeResponse() {
		super();
	}

	public SmsCodeResponse(String jsonStr) {
		super(jsonStr);
	}

	public SmsCodeResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public String getVerifyId() {
		return verifyId;
	}

	public void setVerifyId(String verifyId) {
		this.verifyId = verifyId;
	}

}
