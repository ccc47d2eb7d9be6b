/*
 * Response wrapper whose data is one JSON object carrying a station list, the id of the current
 * station and a route string. The string constructor reads those three keys once. The route string
 * is kept raw and turned into Baidu map LatLng points only when getLineCoordinates is called, so
 * each call parses it again and returns a new list.
 */
package com.solmero.tbus.tbean;

import com.baidu.mapapi.model.LatLng;
import com.melvelix.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineSimpleResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<StationInfo> stationInfoData;
	private long currentStationId;
	private String lineCoordinates;
	public LineSimpleResponse(String jsonStr) {
		super(jsonStr);
		paraseLineDetial();
	}
	
	public LineSimpleResponse(boolean isSuccess) {
		super(isSuccess);
	}
	
	/**
	 * 路线经纬度集合
	 * @return
	 */
	public ArrayList<LatLng> getLineCoordinates() {
		return paraseLineCoordinates();
	}

	/**
	 * 设置路线经纬度串
	 * @param lineCoordinates
	 */
	public void setLineCoordinates(String lineCoordinates) {
		this.lineCoordinates = lineCoordinates;
	}

	public void paraseLineDetial(){
		if(this.jsonData!=null){
			JSONObject jo = (JSONObject)jsonData;
			// Each key is read only if present, so a missing currentStationId leaves 0 and a
			// missing list or route leaves null.
			if (jo.has("stationInfoResponseList")) {
				setStationInfoData(StationInfo.fillList(jo.optJSONArray("stationInfoResponseList")));
			}
			if (jo.has("currentStationId")) {
				setCurrentStationId(jo.optLong("currentStationId"));
			}
			if (jo.has("lineCoordinates")) {
				setLineCoordinates(jo.optString("lineCoordinates"));
			}
		}
	}
	/**
	 * 解析好 经纬度哦
	 * @return
	 */
	private ArrayList<LatLng> paraseLineCoordinates(){
		boolean isJson = Utils.isJson(this.lineCoordinates);
		try{
			if(isJson){
				JSONArray array;
				array = new JSONArray(lineCoordinates);
				if(array!=null&&array.length()>0){
					ArrayList<LatLng> list = new ArrayList<LatLng>();
					for(int i=0;i<array.length();i++){
						String ll = array.optString(i);//"经度,纬度"
						if(!Utils.IsEmpty(ll)&&ll.contains(",")){
							String[] lalg = ll.split(",");
							if(lalg!=null&&lalg.length==2){
								// LatLng takes latitude first, hence index 1 and then index 0:
								// "121.47,31.23" gives latitude 31.23 and longitude 121.47.
								// Entries that do not split into exactly two parts are skipped.
								LatLng point = new LatLng(Double.parseDouble(lalg[1]), Double.parseDouble(lalg[0]));
								list.add(point);
							}
						}
					}
					// This list is returned even when no entry was usable, so it can be empty.
					// Null comes back for a string that Utils.isJson rejects, for an empty array,
					// and after a JSONException.
					return list;
				}
			}else{
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	

	public ArrayList<StationInfo> getStationInfoData() {
		return stationInfoData;
	}

	public void setStationInfoData(ArrayList<StationInfo> stationInfoData) {
		this.stationInfoData = stationInfoData;
	}

	public long getCurrentStationId() {
		return currentStationId;
	}

	public void setCurrentStationId(long currentStationId) {
		this.currentStationId = currentStationId;
	}

}
