/*
 * Carries one order across process and Intent boundaries: writeToParcel writes the int appid and
 * twelve strings in a fixed order, and CREATOR reads them back in that same order. Fields start
 * empty only for new instances; a parcel fills each one from what was written.
 */
package com.pellaro.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The order the game asks to pay; it travels to the payment screen in an Intent. */
public class PaymentInfo implements Parcelable {
	private int appid;
	private String appKey = "";
	private String agent = "";
	private String amount = "";
	private String billno = "";
	private String extrainfo = "";
	private String subject = "";
	private String istest = "";
	private String roleid = "";
	private String rolelevel = "";
	private String rolename = "";
	private String serverid = "";
	private String uid = "";

	/**
	 * Any field added or moved must take the same position here and in writeToParcel, or every
	 * later read gets the wrong value.
	 */
	public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
		public PaymentInfo createFromParcel(Parcel in) {
			// The nested creator can set the private fields directly, so no setters run while
			// reading.
			PaymentInfo info = new PaymentInfo();
			info.appid = in.readInt();
			// A null String written out reads back as null, not the empty default.
			info.appKey = in.readString();
			info.agent = in.readString();
			info.amount = in.readString();
			info.billno = in.readString();
			info.extrainfo = in.readString();
			info.subject = in.readString();
			info.istest = in.readString();
			info.roleid = in.readString();
			info.rolelevel = in.readString();
			info.rolename = in.readString();
			info.serverid = in.readString();
			info.uid = in.readString();
			return info;
		}

		// Used when arrays of the type are unparceled; the slots start null.
		public PaymentInfo[] newArray(int size) {
			return new PaymentInfo[size];
		}
	};

	/**
	 * 0 means no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// appid goes first as an int; reading it with readString would shift every field after it.
		out.writeInt(appid);
		out.writeString(appKey);
		out.writeString(agent);
		out.writeString(amount);
		out.writeString(billno);
		out.writeString(extrainfo);
		out.writeString(subject);
		out.writeString(istest);
		out.writeString(roleid);
		out.writeString(rolelevel);
		out.writeString(rolename);
		out.writeString(serverid);
		out.writeString(uid);
	}

	public int getAppid() { return appid; }
	public void setAppid(int appid) { this.appid = appid; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public String getAgent() { return agent; }
	public void setAgent(String agent) { this.agent = agent; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public String getBillno() { return billno; }
	public void setBillno(String billno) { this.billno = billno; }
	public String getExtrainfo() { return extrainfo; }
	public void setExtrainfo(String extrainfo) { this.extrainfo = extrainfo; }
	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
	public String getIstest() { return istest; }
	public void setIstest(String istest) { this.istest = istest; }
	public String getRoleid() { return roleid; }
	public void setRoleid(String roleid) { this.roleid = roleid; }
	public String getRolelevel() { return rolelevel; }
	public void setRolelevel(String rolelevel) { this.rolelevel = rolelevel; }
	public String getRolename() { return rolename; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public String getServerid() { return serverid; }
	public void setServerid(String serverid) { this.serverid = serverid; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
}
