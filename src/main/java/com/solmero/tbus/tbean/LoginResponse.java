/*
 * Login response that adds logout and check flags, both false until set.
 */
package com.solmero.tbus.tbean;

public class LoginResponse extends BaseResponse {
	private boolean isLogout = false;

	private boolean isCheck = false;
	
	public LoginResponse() {
		super();
	}

	public LoginResponse(String jsonStr) {
		super(jsonStr);
	}

	public LoginResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	/**
	 * Logout is the only flag that can be set at construction; check stays false until setCheck is
	 * called.
	 */
	public LoginResponse(boolean isSuccess, boolean isLogout) {
		super(isSuccess);
		this.isLogout=isLogout;
	}

	public void setLogout(boolean isLogout) {
		this.isLogout = isLogout;
	}

	public boolean isLogout() {
		return this.isLogout;
	}
	
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
