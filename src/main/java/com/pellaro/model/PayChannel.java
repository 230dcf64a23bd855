/*
 * One pay channel with payChar and payName, both starting empty, and a long overdrawn value
 * starting at 0.
 */
package com.pellaro.model;

public class PayChannel {
	private long overdrawn;
	private String payChar = "";
	private String payName = "";

	public void setOverdrawn(long overdrawn) { this.overdrawn = overdrawn; }
	public String getPayChar() { return payChar; }
	public void setPayChar(String payChar) { this.payChar = payChar; }
	public String getPayName() { return payName; }
	public void setPayName(String payName) { this.payName = payName; }
}
