/*
 * Runs the payment entry flow through static state and PaymentHandler. getInstance stores the
 * context, order and listener, then posts 1001. The handler calls requestPaymentInfo, and
 * PaymentInfoCallback answers with 1002, 1004 or 20. On 1002 a notice dialog appears if its text
 * is non-empty, and 1003 or 1004 open QytxPaymentActivity with the stored PaymentInfo.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.model.PaymentInfo;
import com.pellaro.view.Noticedialog;

public class PaymentManager {
	private static PaymentInfo paymentInfo;
	static Context context;
	private static ApiListenerInfo listenerInfo;
	private static PaymentManager instance;
	static Noticedialog noticeDialog;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that first loads this
	 * class.
	 */
	static Handler handler = new PaymentHandler();

	/**
	 * Each call overwrites the static context, order and listener, even when the instance exists.
	 * It also posts a new 1001, so each call starts a fresh validity request for the latest order.
	 */
	public static PaymentManager getInstance(Context context,PaymentInfo paymentInfo,ApiListenerInfo listenerInfo){
		if(instance==null)
			instance = new PaymentManager();
		PaymentManager.context = context;
		PaymentManager.listenerInfo = listenerInfo;
		PaymentManager.paymentInfo = paymentInfo;
		handler.sendEmptyMessage(1001);
		return instance;
	}
	
    public PaymentManager() {
    }

    public static void loadPaymentInfo() {
    	 requestPaymentInfo();
    }

    public static void sendMessage(int what, Object obj, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();

    }

    public static void showNotice(String text) {
        // Empty or null text shows no dialog and returns without any further step.
        if (!TextUtils.isEmpty(text)) {
                noticeDialog = new Noticedialog(context, AppConfig.getResourceId(
        				context, "qytx_MyDialog", "style"), text, new PayDataRequestNoticeListener());
            noticeDialog.show();
        }
    }

    public static void requestPaymentInfo() {
        ChatManager.getInstance().requestPayInfo(context, AppConfig.appId, AppConfig.appKey, new PaymentInfoCallback());
    }

    public static void openPaymentActivity() {
        Intent intent = new Intent(context, QytxPaymentActivity.class);
        Bundle bundle = new Bundle();
        // The order travels as a Parcelable under key "pay_info" in the extras bundle.
        bundle.putParcelable("pay_info", paymentInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
