package com.pellaro.model;

public class ChatStatusResult extends BaseResult {
	private int chatCount;
	private String chat = "";
	private String noticeUrl = "";
	private String gameOver = "";
	private String shiming = "";

	public void setChatCount(int chatCount) { this.chatCount = chatCount; }
	public void setChat(String chat) { this.chat = chat; }
	public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
	public void setGameOver(String gameOver) { this.gameOver = gameOver; }
	public void setShiming(String shiming) { this.shiming = shiming; }
	public String getShiming() { return shiming; }

	/** "1" when there is chat news */
	public String getChatFlag() { return chat; }

	/** "1" when service messages are waiting */
	public String getServiceFlag() { return chatCount > 0 ? "1" : "0"; }

	/** "1" when the server ends the session */
	public String getLogoutFlag() { return gameOver; }

	/** page to show, empty for none */
	public String getUrl() { return noticeUrl; }
}
