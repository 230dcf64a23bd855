package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * The requests of the payment screen. setPayParams keeps the order of the game and the screen's
 * handler; requestPayInfo asks for the pay list (6, or 7), pay creates the order of the chosen pay
 * type (8 or 18, else 7 or 9) and payAndClose creates it for a pay type that needs no page (21,
 * else 9).
 */
public class PaySdk {
	private static PaySdk instance;
	private Context context;
	private HashMap order;
	Handler handler;
	/**
	 * The same payType that also goes into the order map as "paytype".
	 */
	String payType;

	public static PaySdk getInstance() {
		if (instance == null)
			instance = new PaySdk();
		return instance;
	}

	public static void sendMessage(int what, Object obj, Handler handler) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		message.sendToTarget();
	}

	public void setPayParams(Context context, int appId, String appKey, String agent, String billNo,
			String uid, String amount, String payType, String payChar, String serverId, String extraInfo,
			String subject, String isTest, String roleName, String roleLevel, String serverName,
			String roleId, String remark, Handler handler) {
		// Call setPayParams before the request methods; context and order are null until then.
		this.context = context;
		this.handler = handler;
		this.payType = payType;
		// A new map on each call, so no field from an earlier order carries over.
		order = new HashMap();
		// These appid, appkey and uid values override the session fields that ChatManager adds to
		// the request.
		order.put("appid", String.valueOf(appId));
		order.put("appkey", appKey);
		order.put("agent", agent);
		order.put("billno", billNo);
		order.put("uid", uid);
		order.put("amount", amount);
		order.put("paytype", payType);
		order.put("paychar", payChar);
		order.put("serverid", serverId);
		order.put("extrainfo", extraInfo);
		order.put("subject", subject);
		order.put("istest", isTest);
		order.put("rolename", roleName);
		order.put("rolelevel", roleLevel);
		order.put("servername", serverName);
		order.put("roleid", roleId);
		order.put("remark", remark);
	}

	public void requestPayInfo() {
		ChatManager.getInstance().requestPayList(context, order, new OrderCallback(this));
	}

	public void pay() {
		ChatManager.getInstance().createOrder(context, order, new PayTypeCallback(this));
	}

	public void payAndClose() {
		// Same request as pay; only the callback that reads the answer differs.
		ChatManager.getInstance().createOrder(context, order, new PayCallback(this));
	}
}
