/*
 * Task list response that turns the JSON array in jsonData into TaskItem objects when built from
 * JSON text.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskResponse extends BaseResponse{
	private ArrayList<TaskItem> tasks;
	
	public TaskResponse(String jsonStr) {
		super(jsonStr);
		paraseTaskList();
	}
	
	public TaskResponse(boolean isSuccess) {
		super(isSuccess);
	}

	public ArrayList<TaskItem> getTaskItems() {
		return tasks;
	}

	/**
	 * tasks stays null when jsonData is null, empty or not a JSONArray (the failed cast is caught
	 * and ignored), so getTaskItems can return null.
	 */
	private void paraseTaskList(){
		if(this.jsonData!=null){
			try{
				JSONArray array = (JSONArray)jsonData;//JSON 解析之后应该做一次判断
				if(array!=null&&array.length()>0){
					tasks = new ArrayList<TaskItem>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						TaskItem item = TaskItem.toTransTaskItem(obj);
						
						// Null results from toTransTaskItem are skipped, so the list can be
						// shorter than the array.
						if(item!=null){
							tasks.add(item);
						}
					}
				}
			}catch(Exception e){
				
			}
		}
	}
}
