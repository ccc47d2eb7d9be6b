/*
 * Response wrapper that, when built from a string, casts BaseResponse's jsonData to a JSONArray
 * and hands a non-empty one to LineItem.fillList.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class LineResponse extends BaseResponse{
	private ArrayList<LineItem> shuttles;
	
	public LineResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public LineResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<LineItem> getLineItems() {
		return shuttles;
	}

	private void paraseList(){
		if(this.jsonData!=null){
			try{
				// A non-array payload makes the cast throw; the catch swallows it, and shuttles
				// stays null.
				JSONArray array = (JSONArray)jsonData;//JSON 解析之后应该做一次判断
				if(array!=null&&array.length()>0){
					this.shuttles = LineItem.fillList(array);
				}
			}catch(Exception e){
			}
		}
	}
}
