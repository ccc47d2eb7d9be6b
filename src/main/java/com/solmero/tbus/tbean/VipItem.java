/*
 * Plain bean for one VIP package offer, filled from a JSON object by fill and from a JSON array by
 * fillList, which calls fill once per element; fields absent from the JSON keep Java defaults.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipItem 
{
	private long id;
	private String name;
	/** 套餐类型0=周，1=月，2=季，3=年  */
	private String vipType;
	// 表示时间多少个月
	private String vipTypeValue;
	/**
	 * Monthly fee as a double; fill sets it to NaN when the key exists but its value is not a
	 * number.
	 */
	private double feeOfMonth;
	// 办理方向：0:没有, 1:没有南到北, 2:从北到南
	private String direction;
	private String protocol;
	
	/**
	 * Integer flag copied from "canBuy"; a missing key leaves it at 0.
	 */
	private int canBuy;
	private String actionName;

	public void setId(long id) 
	{
		this.id = id;
	}

	public long getId() 
	{
		return id;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public String getName() 
	{
		return name;
	}

	public void setVipType(String vipType) 
	{
		this.vipType = vipType;
	}

	public String getVipType() 
	{
		return vipType;
	}
	public void setVipTypeValue(String vipTypeValue) {
		this.vipTypeValue = vipTypeValue;
	}
	
	public String getVipTypeValue() {
		return vipTypeValue;
	}

	public void setFeeOfMonth(double feeOfMonth) 
	{
		this.feeOfMonth = feeOfMonth;
	}

	public double getFeeOfMonth() 
	{
		return feeOfMonth;
	}

	public void setDirection(String direction) 
	{
		this.direction = direction;
	}

	public String getDirection() 
	{
		return direction;
	}

	public void setProtocol(String protocol) 
	{
		this.protocol = protocol;
	}

	public String getProtocol() 
	{
		return protocol;
	}

	public void setCanBuy(int canBuy) 
	{
		this.canBuy = canBuy;
	}

	public int getCanBuy() 
	{
		return canBuy;
	}

	public void setActionName(String actionName) 
	{
		this.actionName = actionName;
	}

	public String getActionName() 
	{
		return actionName;
	}

	/**
	 * Each key is copied only when present, so a partial JSON object yields a partly filled item;
	 * jo must be non-null.
	 */
	public static VipItem fill(JSONObject jo) 
	{
		VipItem o = new VipItem();
		if (jo.has("id")) 
		{
			o.setId(jo.optLong("id"));
		}
		if (jo.has("name")) 
		{
			o.setName(jo.optString("name"));
		}
		if (jo.has("vipType")) 
		{
			o.setVipType(jo.optString("vipType"));
		}
		if (jo.has("vipTypeValue")){
			o.setVipTypeValue(jo.optString("vipTypeValue"));
		}
		if (jo.has("feeOfMonth")) 
		{
			o.setFeeOfMonth(jo.optDouble("feeOfMonth"));
		}
		if (jo.has("direction")) 
		{
			o.setDirection(jo.optString("direction"));
		}
		if (jo.has("protocol")) 
		{
			o.setProtocol(jo.optString("protocol"));
		}
		if (jo.has("canBuy")) 
		{
			// optInt gives 0 for a value that can't be read as an integer.
			o.setCanBuy(jo.optInt("canBuy"));
		}
		if (jo.has("actionName")) 
		{
			o.setActionName(jo.optString("actionName"));
		}
		return o;
	}

	/**
	 * Returns null, not an empty list, for a null or empty array; items keep the array's order.
	 */
	public static ArrayList<VipItem> fillList(JSONArray ja) 
	{
		ArrayList<VipItem> list = null;
		if (ja != null && ja.length() != 0) 
		{
			list = new ArrayList<VipItem>();
			for (int i = 0; i < ja.length(); i++)
			{
				list.add(fill(ja.optJSONObject(i)));
			}
		}
		return list;
	}
}
