/*
 * A driver's task read from JSON by toTransTaskItem; its fields are set only there and are read
 * through getters.
 */
package com.solmero.tbus.tbean;

import org.json.JSONObject;

/**
 * 司机的班次安排（任务）
 */
public class TaskItem {
	//安排ID（过站时的 arrangeId）
	private int id;
	private int lineId;
	//班次ID（验票、按站查票时的 classId）
	private int lineClassId;
	private String lineClassCode;
	//已售车票数、已验车票数
	private int ticketCount;
	private int checkedCount;

	public int getId() {
		return id;
	}
	public int getLineId() {
		return lineId;
	}
	public int getLineClassId() {
		return lineClassId;
	}
	public String getLineClassCode() {
		return lineClassCode;
	}
	public int getTicketCount() {
		return ticketCount;
	}
	public int getCheckedCount() {
		return checkedCount;
	}

	/**
	 * A null object gives null. Missing or non-numeric keys give 0 for the counts and ids and an
	 * empty string for the code.
	 */
	public static TaskItem toTransTaskItem(JSONObject obj){
		if (obj == null) {
			return null;
		}
		TaskItem o = new TaskItem();
		o.id = obj.optInt("id");
		o.lineId = obj.optInt("lineId");
		o.lineClassId = obj.optInt("lineClassId");
		o.lineClassCode = obj.optString("lineClassCode");
		o.ticketCount = obj.optInt("ticketCount");
		o.checkedCount = obj.optInt("checkedCount");
		return o;
	}
}
