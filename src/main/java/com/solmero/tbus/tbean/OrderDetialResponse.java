/*
 * An order-detail response parsed like the other responses. After BaseResponse sets jsonData,
 * paraseData reads the total, the discount text, the amount actually paid and the ticket list.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 订单详情：金额、优惠和订单中的车票
 */
public class OrderDetialResponse extends BaseResponse{
	private double amount;
	private String discountInfo;
	private double actualAmount;
	private ArrayList<TicketMyItem> items;

	public OrderDetialResponse(String jsonStr) {
		super(jsonStr);
		paraseData();
	}

	public OrderDetialResponse(boolean isSuccess) {
		super(isSuccess);
	}

	private void paraseData(){
		if(this.jsonData!=null){
			// A parsing exception is swallowed, leaving the later fields at their defaults: 0 for
			// amounts and null otherwise.
			try{
				JSONObject jo = (JSONObject)jsonData;
				// A missing or non-numeric amount falls back to 0.
				amount = jo.optDouble("amount", 0);
				discountInfo = jo.optString("discountInfo");
				actualAmount = jo.optDouble("actualAmount", 0);
				items = TicketMyItem.fillList(jo.optJSONArray("userTicketResponseList"));
			}catch(Exception e){
			}
		}
	}

	public double getAmount() {
		return amount;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public double getActualAmount() {
		return actualAmount;
	}

	public ArrayList<TicketMyItem> getItems() {
		return items;
	}
}
