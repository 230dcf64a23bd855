/*
 * Holds the fields of one login answer as strings: the game token and time, uid, account name and
 * password, page URLs, the shiming state and URLs, age, birthday and a loginAllow flag. BaseResult
 * adds the success flag and message.
 */
package com.pellaro.model;

public class GameLoginResult extends BaseResult {
	/**
	 * Every String starts empty, so a getter returns null only after a setter was given null.
	 */
	private String gameToken = "";
	private String time = "";
	private String uid = "";
	private String userUrl = "";
	private String orderUrl = "";
	private String uname = "";
	private String pwd = "";
	private String libaoUrl = "";
	private String service = "";
	private String tuijian = "";
	private String valid = "";
	private String gameUrl = "";
	private String chatStatus = "";
	private String shiming = "";
	private String shimingUrl = "";
	/**
	 * age and birthday stay as the server's strings; nothing here parses them as numbers or dates.
	 */
	private String age = "";
	private String birthday = "";
	private String noticeUrl = "";
	private String logShimingUrl = "";
	/**
	 * Boxed and true by default; it stays true unless a setter changes it, and a null can be
	 * stored.
	 */
	private Boolean loginAllow = Boolean.valueOf(true);

	/** "1" when the account has passed real-name verification */
	public boolean isRealName() {
		// Exact, case-sensitive match: the empty default, "0" or "true" all give false.
		return "1".equals(shiming);
	}

	public String getGameToken() { return gameToken; }
	public void setGameToken(String gameToken) { this.gameToken = gameToken; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getUserUrl() { return userUrl; }
	public void setUserUrl(String userUrl) { this.userUrl = userUrl; }
	public void setOrderUrl(String orderUrl) { this.orderUrl = orderUrl; }
	public String getUname() { return uname; }
	public void setUname(String uname) { this.uname = uname; }
	public String getPwd() { return pwd; }
	public void setPwd(String pwd) { this.pwd = pwd; }
	public String getLibaoUrl() { return libaoUrl; }
	public void setLibaoUrl(String libaoUrl) { this.libaoUrl = libaoUrl; }
	public String getService() { return service; }
	public void setService(String service) { this.service = service; }
	public String getTuijian() { return tuijian; }
	public void setTuijian(String tuijian) { this.tuijian = tuijian; }
	public void setValid(String valid) { this.valid = valid; }
	public void setGameUrl(String gameUrl) { this.gameUrl = gameUrl; }
	public String getChatStatus() { return chatStatus; }
	public void setChatStatus(String chatStatus) { this.chatStatus = chatStatus; }
	public String getShiming() { return shiming; }
	public void setShiming(String shiming) { this.shiming = shiming; }
	public String getShimingUrl() { return shimingUrl; }
	public void setShimingUrl(String shimingUrl) { this.shimingUrl = shimingUrl; }
	public String getAge() { return age; }
	public void setAge(String age) { this.age = age; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getNoticeUrl() { return noticeUrl; }
	public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
	public String getLogShimingUrl() { return logShimingUrl; }
	public void setLogShimingUrl(String logShimingUrl) { this.logShimingUrl = logShimingUrl; }
	public void setLoginAllow(Boolean loginAllow) { this.loginAllow = loginAllow; }
}
