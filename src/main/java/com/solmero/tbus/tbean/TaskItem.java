package com.solmero.tbus.tbean;

import org.json.JSONObject;

/**
 * 司机的班次安排（任务）
 */
public class TaskItem {
	//安排ID（过站时的 arrangeId）
	private int id;
	private int lineId;
	private String lineName;
	//班次ID（验票、按站查票时的 classId）
	private int lineClassId;
	private String lineClassCode;
	//日期 yyyy-MM-dd
	private String date;
	private String startTime;
	private String endTime;
	private String startStationName;
	private String endStationName;
	private String busNo;
	private String busMobile;
	//已售车票数、已验车票数
	private int ticketCount;
	private int checkedCount;
	//当前所在站点ID
	private int currentStationId;

	public int getId() {
		return id;
	}
	public int getLineId() {
		return lineId;
	}
	public String getLineName() {
		return lineName;
	}
	public int getLineClassId() {
		return lineClassId;
	}
	public String getLineClassCode() {
		return lineClassCode;
	}
	public String getDate() {
		return date;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getStartStationName() {
		return startStationName;
	}
	public String getEndStationName() {
		return endStationName;
	}
	public String getBusNo() {
		return busNo;
	}
	public String getBusMobile() {
		return busMobile;
	}
	public int getTicketCount() {
		return ticketCount;
	}
	public int getCheckedCount() {
		return checkedCount;
	}
	public int getCurrentStationId() {
		return currentStationId;
	}

	public static TaskItem toTransTaskItem(JSONObject obj){
		if (obj == null) {
			return null;
		}
		TaskItem o = new TaskItem();
		o.id = obj.optInt("id");
		o.lineId = obj.optInt("lineId");
		o.lineName = obj.optString("lineName");
		o.lineClassId = obj.optInt("lineClassId");
		o.lineClassCode = obj.optString("lineClassCode");
		o.date = obj.optString("date");
		o.startTime = obj.optString("startTime");
		o.endTime = obj.optString("endTime");
		o.startStationName = obj.optString("startStationName");
		o.endStationName = obj.optString("endStationName");
		o.busNo = obj.optString("busNo");
		o.busMobile = obj.optString("busMobile");
		o.ticketCount = obj.optInt("ticketCount");
		o.checkedCount = obj.optInt("checkedCount");
		o.currentStationId = obj.optInt("currentStationId");
		return o;
	}
}
