/*
 * Purchase reply with no fields of its own; its three constructors only forward to BaseResponse.
 */
package com.solmero.tbus.tbean;

public class VipBuyResponse extends BaseResponse{
	public VipBuyResponse(){
		super();
	}
	public VipBuyResponse(String jsonStr){
		super(jsonStr);
	}
	public VipBuyResponse(boolean isSuccess){
		super(isSuccess);
	}
}
