/*
 * Reads the reply to an order-creation request: paraseData takes orderId from the inherited
 * jsonData, leaving 0 when the key is missing or not numeric, or when jsonData is not a
 * JSONObject.
 */
package com.solmero.tbus.tbean;

import org.json.JSONObject;

public class TicketOrderCreateResponse extends BaseResponse {
	
	private long orderId;

	public TicketOrderCreateResponse(String jsonStr) {
		super(jsonStr);
		paraseData();
	}

	public TicketOrderCreateResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	private void paraseData(){
		if(jsonData != null){
			try{
				JSONObject obj=(JSONObject)jsonData;
				if(obj!=null){
					setOrderId(obj.optLong("orderId"));
				}
			}catch(Exception e){
				
			}
		}
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

}
