/*
 * Reads a single numeric payment value from the inherited response data, so an Integer 30 becomes
 * 30.0; any data that is not a Number leaves payInfo at 0.0.
 */
package com.solmero.tbus.tbean;

public class VipCostResponse extends BaseResponse 
{
	private double payInfo;

	public VipCostResponse(boolean isSuccess) 
	{
		super(isSuccess);
	}

	public VipCostResponse(String jsonStr) 
	{
		super(jsonStr);
		if (jsonData instanceof Number) {
			payInfo = ((Number)jsonData).doubleValue();
		}
	}
	public double getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(double payInfo) {
		this.payInfo = payInfo;
	}

}
