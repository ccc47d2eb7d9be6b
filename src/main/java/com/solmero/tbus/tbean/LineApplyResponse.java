/*
 * Wraps a response whose data is a list of LineApplyItem records, parsed once in the string
 * constructor after BaseResponse has handled the text.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;

public class LineApplyResponse extends BaseResponse{
	private ArrayList<LineApplyItem> items;
	
	public LineApplyResponse(String jsonStr) {
		super(jsonStr);
		paraseItems();
	}
	
	public LineApplyResponse(boolean isSuccess) {
		super(isSuccess);
	}
	public void paraseItems(){
		if(this.jsonData!=null){
			try{
				// If jsonData is not a JSONArray the cast throws, the catch swallows it, and items
				// stays null.
				JSONArray array = (JSONArray)jsonData;//JSON 解析之后应该做一次判断
				if(array!=null&&array.length()>0){
					this.items = LineApplyItem.fillList(array);
				}
			}catch(Exception e){
			}
		}
	}
	public ArrayList<LineApplyItem> getItems() {
		return items;
	}
	public void setItems(ArrayList<LineApplyItem> items){
		this.items=items;
	}
}
