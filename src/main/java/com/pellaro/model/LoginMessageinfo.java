/*
 * Plain holder of eight String fields, set one by one and read back unchanged; each starts empty,
 * so an unset field reads "" rather than null.
 */
package com.pellaro.model;

/** What the game is told after a login attempt. */
public class LoginMessageinfo {
	/**
	 * result is free text here, not BaseResult's Boolean flag.
	 */
	private String result = "";
	private String msg = "";
	private String time = "";
	private String gametoken = "";
	private String uid = "";
	/**
	 * All values are copied in by setters; nothing is derived here.
	 */
	private String sessid = "";
	private String age = "";
	private String birthday = "";

	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getGametoken() { return gametoken; }
	public void setGametoken(String gametoken) { this.gametoken = gametoken; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getSessid() { return sessid; }
	public void setSessid(String sessid) { this.sessid = sessid; }
	public String getAge() { return age; }
	public void setAge(String age) { this.age = age; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
}
