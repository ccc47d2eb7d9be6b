/*
 * Response wrapper that, when built from a string, turns BaseResponse's jsonData array into
 * SuggestionItem objects one element at a time through SuggestionItem.toTransSuggestionItem.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestionResponse extends BaseResponse{
	private ArrayList<SuggestionItem> suggestions;
	
	public SuggestionResponse(String jsonStr) {
		super(jsonStr);
		paraseList();
	}
	
	public SuggestionResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<SuggestionItem> getSuggestionItems() {
		return suggestions;
	}

	private void paraseList(){
		if(this.jsonData!=null){
			try{
				JSONArray array = (JSONArray)jsonData;//JSON 解析之后应该做一次判断
				if(array!=null&&array.length()>0){
					suggestions = new ArrayList<SuggestionItem>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						SuggestionItem item = SuggestionItem.toTransSuggestionItem(obj);
						
						// Null results are dropped, so the list can be shorter than the array. It
						// stays empty rather than null when every element yields null. A non-array
						// payload leaves suggestions null.
						if(item!=null){
							suggestions.add(item);
						}
					}
				}
			}catch(Exception e){
				
			}
		}
	}
}
