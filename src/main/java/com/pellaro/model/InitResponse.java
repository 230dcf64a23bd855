/*
 * Holds the fields of the init answer as strings: sessid, qq, phone, fpwd, dscret, agree, four
 * *float values, two *new values, appid and appkey. BaseResult adds the success flag and message.
 */
package com.pellaro.model;

/**
 * Each String starts empty, so getters return "" until set, unless a setter stored null.
 */
public class InitResponse extends BaseResult {
	private String token = "";
	private String sessid = "";
	private String qq = "";
	private String phone = "";
	private String fpwd = "";
	private String dscret = "";
	private String libaofloat = "";
	private String userfloat = "";
	private String servicefloat = "";
	private String tuijianfloat = "";
	private String libaonew = "";
	private String servicenew = "";
	private String agree = "";
	private String appid = "";
	private String appkey = "";

	/**
	 * Same value as getMessage; there is no separate error field.
	 */
	public String getErrorMessage() {
		return getMessage();
	}

	public void setToken(String token) { this.token = token; }
	public String getSessid() { return sessid; }
	public void setSessid(String sessid) { this.sessid = sessid; }
	public String getQq() { return qq; }
	public void setQq(String qq) { this.qq = qq; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getFpwd() { return fpwd; }
	public void setFpwd(String fpwd) { this.fpwd = fpwd; }
	public String getDscret() { return dscret; }
	public void setDscret(String dscret) { this.dscret = dscret; }
	public String getLibaofloat() { return libaofloat; }
	public void setLibaofloat(String libaofloat) { this.libaofloat = libaofloat; }
	public String getUserfloat() { return userfloat; }
	public void setUserfloat(String userfloat) { this.userfloat = userfloat; }
	public String getServicefloat() { return servicefloat; }
	public void setServicefloat(String servicefloat) { this.servicefloat = servicefloat; }
	public String getTuijianfloat() { return tuijianfloat; }
	public void setTuijianfloat(String tuijianfloat) { this.tuijianfloat = tuijianfloat; }
	public String getLibaonew() { return libaonew; }
	public void setLibaonew(String libaonew) { this.libaonew = libaonew; }
	public String getServicenew() { return servicenew; }
	public void setServicenew(String servicenew) { this.servicenew = servicenew; }
	public void setAgree(String agree) { this.agree = agree; }
	/**
	 * appid is a String here, while PaymentInfo and AppConfig keep the app id as an int.
	 */
	public String getAppid() { return appid; }
	public void setAppid(String appid) { this.appid = appid; }
	public String getAppkey() { return appkey; }
	public void setAppkey(String appkey) { this.appkey = appkey; }
}
