/*
 * Holds an order answer as strings: payUrl, billNo, mz, oid, sessid, spid, spurl, wzm and sign,
 * with BaseResult's flag and message; each starts empty.
 */
package com.pellaro.model;

public class OrderInfo extends BaseResult {
	/**
	 * payUrl is stored as given; no URL check happens here.
	 */
	private String payUrl = "";
	private String billNo = "";
	private String mz = "";
	private String oid = "";
	private String sessid = "";
	private String spid = "";
	private String spurl = "";
	private String wzm = "";
	private String sign = "";

	public String getPayUrl() { return payUrl; }
	public void setPayUrl(String payUrl) { this.payUrl = payUrl; }
	public void setBillNo(String billNo) { this.billNo = billNo; }
	public void setMz(String mz) { this.mz = mz; }
	public void setOid(String oid) { this.oid = oid; }
	public void setSessid(String sessid) { this.sessid = sessid; }
	public String getSpid() { return spid; }
	public void setSpid(String spid) { this.spid = spid; }
	public void setSpurl(String spurl) { this.spurl = spurl; }
	public void setWzm(String wzm) { this.wzm = wzm; }
	/**
	 * sign is passed through untouched; nothing here computes or checks it.
	 */
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }

	/** face value of the order (extinfo mz) */
	public String getFaceValue() { return mz; }

	/** order id (extinfo oid) */
	public String getOrderId() { return oid; }

	/** the shop page of the order (extinfo spurl) */
	public String getGmall() { return spurl; }
}
