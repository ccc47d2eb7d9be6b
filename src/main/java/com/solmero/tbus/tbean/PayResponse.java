/*
 * Payment response that reads the order id and payment parameter from the JSON object held in
 * jsonData.
 */
package com.solmero.tbus.tbean;

import org.json.JSONObject;

public class PayResponse extends BaseResponse {
	private String orderId;
	private String payParam;
	public PayResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	public PayResponse(String jsonStr){
		super(jsonStr);
		// If jsonData is null, isSuccess is set to false, so callers see a failed payment.
		if(this.jsonData!=null){
			JSONObject jo = (JSONObject)jsonData;
			// Each field is set only when its key exists; otherwise it stays null.
			if(jo.has("orderId")){
				setOrderId(jo.optString("orderId"));
			}
			if(jo.has("payParam")){
				setPayParam(jo.optString("payParam"));
			}
		}else{
			this.isSuccess=false;
		}
	}
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayParam() {
		return payParam;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

}
