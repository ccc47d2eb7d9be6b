/*
 * Holds the full details of one charter booking, read from the reply's "data" object. The string
 * constructor lets the base class parse the envelope and set jsonData, then paraseData copies each
 * present key into a field through the setters. Compared with CharteredItem, it also carries
 * remark and the preFee, finalFee and payment amounts. The boolean constructor skips parsing,
 * leaving all detail fields at null or 0.
 */
package com.solmero.tbus.tbean;

import org.json.JSONObject;

public class CharteredDetialResponse extends BaseResponse{

	/**
	 * Read with optLong, so ids beyond the int range are kept.
	 */
	private long id;
	private long casId;

	private String contactMobile;
	private String contact;
	private int peopleNumber;
	private String startTime;
	private String backTime;
	private String status;
	private String statusValue;
	private int carNumber;
	/**
	 * fee is separate from preFee, finalFee and payment; the code never derives one from the
	 * others.
	 */
	private double fee;
	private String type;
	private String typeValue;
	private String startSite;
	private String endSite;
	private String cityName;
	private String remark;

	/**
	 * These three amounts are filled only from keys of the same names and stay 0.0 when absent.
	 */
	private double finalFee;
	private double payment;
	private double preFee;

	public double getFinalFee() {
		return finalFee;
	}

	public void setFinalFee(double finalFee) {
		this.finalFee = finalFee;
	}

	public double getPayment() {
		return payment;
	}

	public void setPayment(double payment) {
		this.payment = payment;
	}

	public double getPreFee() {
		return preFee;
	}

	public void setPreFee(double preFee) {
		this.preFee = preFee;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setCasId(long casId) {
		this.casId = casId;
	}

	public long getCasId() {
		return this.casId;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactMobile() {
		return this.contactMobile;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContact() {
		return this.contact;
	}

	public void setPeopleNumber(int peopleNumber) {
		this.peopleNumber = peopleNumber;
	}

	public int getPeopleNumber() {
		return this.peopleNumber;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	public String getBackTime() {
		return this.backTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getStatusValue() {
		return this.statusValue;
	}

	public void setCarNumber(int carNumber) {
		this.carNumber = carNumber;
	}

	public int getCarNumber() {
		return this.carNumber;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFee() {
		return this.fee;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public String getTypeValue() {
		return this.typeValue;
	}

	public void setStartSite(String startSite) {
		this.startSite = startSite;
	}

	public String getStartSite() {
		return this.startSite;
	}

	public void setEndSite(String endSite) {
		this.endSite = endSite;
	}

	public String getEndSite() {
		return this.endSite;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return this.cityName;
	}

	public CharteredDetialResponse(String jsonStr) {
		// The base constructor sets jsonData before paraseData reads it; if the base parse failed,
		// jsonData is null and nothing is copied.
		super(jsonStr);
		paraseData();
	}

	/**
	 * Builds a result without a reply body; only isSuccess is set.
	 */
	public CharteredDetialResponse(boolean isSuccess) {
		super(isSuccess);
	}

	private void paraseData() {
		// Null when the reply had no "data" key or was not JSON.
		if (jsonData != null) {
			try {
				// A payload that is an array makes this cast throw. The catch swallows it, so
				// every detail field keeps its default while isSuccess still reflects the code.
				JSONObject jo = (JSONObject) jsonData;
				// Each key is copied only when present; a numeric key holding a non-number falls
				// back to 0, or to NaN for the double fees.
				if (jo.has("id")) {
					setId(jo.optLong("id"));
				}
				if (jo.has("casId")) {
					setCasId(jo.optLong("casId"));
				}
				if (jo.has("contactMobile")) {
					setContactMobile(jo.optString("contactMobile"));
				}
				if (jo.has("contact")) {
					setContact(jo.optString("contact"));
				}
				if (jo.has("peopleNumber")) {
					setPeopleNumber(jo.optInt("peopleNumber"));
				}
				if (jo.has("startTime")) {
					setStartTime(jo.optString("startTime"));
				}
				if (jo.has("backTime")) {
					setBackTime(jo.optString("backTime"));
				}
				if (jo.has("status")) {
					setStatus(jo.optString("status"));
				}
				if (jo.has("statusValue")) {
					setStatusValue(jo.optString("statusValue"));
				}
				if (jo.has("carNumber")) {
					setCarNumber(jo.optInt("carNumber"));
				}
				if (jo.has("fee")) {
					setFee(jo.optDouble("fee"));
				}
				if (jo.has("preFee")) {
					setPreFee(jo.optDouble("preFee"));
				}
				if (jo.has("finalFee")) {
					setFinalFee(jo.optDouble("finalFee"));
				}
				if (jo.has("payment")) {
					setPayment(jo.optDouble("payment"));
				}
				if (jo.has("type")) {
					setType(jo.optString("type"));
				}
				if (jo.has("typeValue")) {
					setTypeValue(jo.optString("typeValue"));
				}
				if (jo.has("startSite")) {
					setStartSite(jo.optString("startSite"));
				}
				if (jo.has("endSite")) {
					setEndSite(jo.optString("endSite"));
				}
				if (jo.has("cityName")) {
					setCityName(jo.optString("cityName"));
				}
				// remark has no counterpart in CharteredItem, so it is only available from this
				// detail reply.
				if (jo.has("remark")) {
					setRemark(jo.optString("remark"));
				}
			} catch (Exception e) {
			}
		}
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
