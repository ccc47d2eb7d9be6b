package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class VipListResponse extends BaseResponse
{
	private ArrayList<VipItem> bills;

	public VipListResponse(String jsonStr) {
		super(jsonStr);
		paraseTaskList();
	}

	public VipListResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<VipItem> getItems() {
		return bills;
	}

	private void paraseTaskList() {
		if (jsonData != null) {
			try {
				JSONArray array = (JSONArray) jsonData;
				if (array != null && array.length() > 0) {
					bills = VipItem.fillList(array);
				}
			} catch (Exception e) {
			}
		}
	}
}
