package com.solmero.tbus.tbean;

import org.json.JSONObject;

/**
 * 司机的班次安排（任务）
 */
public class TaskItem {

	public static TaskItem toTransTaskItem(JSONObject obj){
		return obj != null ? new TaskItem() : null;
	}
}
