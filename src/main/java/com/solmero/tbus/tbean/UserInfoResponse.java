/*
 * Reads a user profile reply: when the base class reports success, fill copies each key present in
 * the JSON object payload into its matching field, and the getters return the result. Keys missing
 * from the payload keep Java defaults, zero or null. The boolean and no-argument constructors skip
 * parsing, so only the setters populate those instances.
 */
package com.solmero.tbus.tbean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class UserInfoResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	private long casId;
	private String mobile;
	private String nickName;
	private String gender;
	private String genderName;
	private String ico;
	/**
	 * Read with optDouble, so a value org.json cannot turn into a number becomes NaN instead of
	 * throwing.
	 */
	private double balance;
	private int vipId;
	private String vipName;
	/*VIP等级：
　　0:普通用户
　　1:白金 2:钻石 3:皇冠 */
	private int vipLevel;
	//分布方向"0":没有, 1:没有南到北, 2:从北到南 只有VIP用户才显示，普通用户不显示
	private String vipDirection;
	// VIP过期时间 yyyy-MM-dd
	// 普通用户为""
	private String vipExpireDate;
	/*是否有VIP特权 0:没有 1:有 2:过期 (对于那些曾经是VIP用户过期了之后就 该字段为2, 他们需要购买VIP才能用，而普通用户以
	及时购买了VIP第二次也不能获取特权)*/
	private int vipFlag;
	
	private long vantages;
	
	
	
	
	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getVipDirection() {
		return vipDirection;
	}

	public void setVipDirection(String vipDirection) {
		this.vipDirection = vipDirection;
	}

	public String getVipExpireDate() {
		return vipExpireDate;
	}

	public void setVipExpireDate(String vipExpireDate) {
		this.vipExpireDate = vipExpireDate;
	}

	public int getVipFlag() {
		return vipFlag;
	}

	public void setVipFlag(int vipFlag) {
		this.vipFlag = vipFlag;
	}

	/**
	 * Overloaded with setCasId(Long); fill passes the primitive result of optLong, so that call
	 * binds here.
	 */
	public void setCasId(long casId) {
		this.casId = casId;
	}

	public void setVantages(long vantages) {
		this.vantages = vantages;
	}

	
	public long getCasId() {
		return casId;
	}

	/**
	 * Unboxes its argument, so passing null throws NullPointerException.
	 */
	public void setCasId(Long casId) {
		this.casId = casId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGenderName() {
		return genderName;
	}

	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
	
	public UserInfoResponse(){
		super();
	}

	/**
	 * fill runs only when isSuccess() is true after the base constructor, so a failed reply leaves
	 * every profile field at its default.
	 */
	public UserInfoResponse(String jsonStr) {
		super(jsonStr);
		if (isSuccess()) {
			fill();
		}
	}
	
	public UserInfoResponse(boolean isSuccess){
		super(isSuccess);
	}

	public long getVantages() {
		return vantages;
	}
	
	/**
	 * Casts jsonData to JSONObject with no catch, so an array payload throws ClassCastException to
	 * the caller; each has check keeps an absent key from overwriting a field.
	 */
	public void fill() {
		if (jsonData != null) {
			JSONObject jo = (JSONObject) jsonData;
			if (jo.has("casId"))
				setCasId(jo.optLong("casId"));
			if (jo.has("mobile"))
				setMobile(jo.optString("mobile"));
			if (jo.has("nickName"))
				setNickName(jo.optString("nickName"));
			if (jo.has("gender"))
				setGender(jo.optString("gender"));
			if (jo.has("genderName"))
				setGenderName(jo.optString("genderName"));
			if (jo.has("ico")) setIco(jo.optString("ico"));
			if (jo.has("balance"))
				setBalance(jo.optDouble("balance"));
			if (jo.has("vantages"))
				setVantages(jo.optLong("vantages"));
			
			if (jo.has("vipId"))
				setVipId(jo.optInt("vipId"));
			if (jo.has("vipName"))
				setVipName(jo.optString("vipName"));
			// optInt gives 0 for a value it cannot convert, which the field note above lists as an
			// ordinary user.
			if (jo.has("vipLevel"))
				setVipLevel(jo.optInt("vipLevel"));
			if (jo.has("vipDirection"))
				setVipDirection(jo.optString("vipDirection"));
			if (jo.has("vipExpireDate"))
				setVipExpireDate(jo.optString("vipExpireDate"));
			if (jo.has("vipFlag"))
				setVipFlag(jo.optInt("vipFlag"));
			
		}
	}

}
