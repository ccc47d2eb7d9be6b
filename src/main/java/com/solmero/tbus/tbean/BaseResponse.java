/*
 * Parses a server JSON reply into a result code, success flag, messages, a mustShow number and the
 * raw "data" value. Subclasses call the string constructor first, then convert the package-visible
 * jsonData themselves. Input that is not JSON leaves every field at its default, so isSuccess
 * stays false.
 */
package com.solmero.tbus.tbean;

import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.Utils;

import org.json.JSONObject;

/**
 * 访问服务器返回的结果类，解析json数据
 */
public class BaseResponse {
	String code;
	/* 返回码是否为 0000。true-YES     false-NO */
	boolean isSuccess;
	String msg;
	String confirmMsg;
	int mustShow;

	Object jsonData;
	
	public String getConfirmMsg() {
		return confirmMsg;
	}

	public void setConfirmMsg(String confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

	public BaseResponse() {
	}

	public BaseResponse(boolean isSuccess) {
		setSuccess(isSuccess);
	}

	public BaseResponse(String jsonStr) {
		JSONObject jsonObj;
		try {
			if (FunctionUtil.isJson(jsonStr)) {
				jsonObj = new JSONObject(jsonStr);
				code = jsonObj.optString("code");
				// Success holds only when code equals "0000"; a missing code reads as "" and
				// yields false.
				isSuccess = FunctionUtil.isEmpty(code) ? false : "0000".equals(code);
				msg = jsonObj.optString("msg");
				confirmMsg = jsonObj.optString("confirmMsg");
				mustShow = jsonObj.optInt("mustShow");
				// Kept as Object so a subclass can cast it to a JSONArray or a JSONObject; it is
				// null when "data" is absent.
				jsonData = jsonObj.opt("data");
			}
		} catch (Exception e) {
			isSuccess = false;
		}
	}	

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Object getData() {
		return jsonData;
	}

	public void setData(JSONObject data) {
		this.jsonData = data;
	}


	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getMustShow() {
		return mustShow;
	}

	public void setMustShow(int mustShow) {
		this.mustShow = mustShow;
	}

	/**
	 * Returns null, not a failed response, when Utils.isJson rejects the string.
	 */
	public static BaseResponse toTransBaseResponse(String jsonStr) {
		if (!Utils.isJson(jsonStr)) {
			return null;
		}
		return new BaseResponse(jsonStr); 
	}

}
