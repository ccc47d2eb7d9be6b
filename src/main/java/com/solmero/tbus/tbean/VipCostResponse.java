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
		if (jsonData != null) {
			payInfo = (Double)jsonData;
		}
	}
	public double getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(double payInfo) {
		this.payInfo = payInfo;
	}

}
