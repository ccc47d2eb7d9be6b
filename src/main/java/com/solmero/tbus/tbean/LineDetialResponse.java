/*
 * A line-detail response parsed from JSON. The BaseResponse constructor provides jsonData, and
 * paraseLineDetial then reads the id, distance text, raw coordinate string, and the station and
 * class lists. The boolean constructor skips parsing, leaving the id at 0 and the other fields
 * null.
 */
package com.solmero.tbus.tbean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 线路详情：站点、班次（含班次票和各站到达时间）、路线经纬度串
 */
public class LineDetialResponse extends BaseResponse{
	private long id;
	private String distanceDesc;
	private String lineCoordinates;//路线经纬度串，原样保存
	private ArrayList<StationInfo> stationInfoData;
	private ArrayList<LineClassInfoData> lineClassInfoData;

	public LineDetialResponse(String jsonStr) {
		super(jsonStr);
		paraseLineDetial();
	}

	public LineDetialResponse(boolean isSuccess) {
		super(isSuccess);
	}

	private void paraseLineDetial(){
		if(this.jsonData!=null){
			// Any exception, such as jsonData not being a JSONObject, is swallowed. Fields read
			// before the failure keep their values and the rest stay at their defaults.
			try{
				JSONObject jo = (JSONObject)jsonData;
				// Missing keys give 0 or an empty string instead of throwing.
				id = jo.optLong("id");
				distanceDesc = jo.optString("distanceDesc");
				lineCoordinates = jo.optString("lineCoordinates");
				stationInfoData = StationInfo.fillList(jo.optJSONArray("stationInfoResponseList"));
				lineClassInfoData = LineClassInfoData.fillList(jo.optJSONArray("lineClassInfoResponseList"));
			}catch(Exception e){
			}
		}
	}

	public long getId() {
		return id;
	}

	public String getDistanceDesc() {
		return distanceDesc;
	}

	public String getLineCoordinates() {
		return lineCoordinates;
	}

	public ArrayList<StationInfo> getStationInfoData() {
		return stationInfoData;
	}

	public ArrayList<LineClassInfoData> getLineClassInfoData() {
		return lineClassInfoData;
	}
}
