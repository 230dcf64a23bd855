// Stand-in for the PoolSdk host framework's order creation (the framework and its game server are
// not served): makes the order id locally from the payment request and the paying user.
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.text.TextUtils;

public class PoolPayCreateOrder {

    private static int orderCount = 0;

    private PoolPayInfo payInfo;
    private String userId;
    private String url;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String userId, String url) {
        this.payInfo = payInfo;
        this.userId = userId;
        this.url = url;
    }

    /** Answers at once: an order needs a logged-in user and a positive amount. */
    public void createOrder(Activity activity, PoolPayOrderListener listener) {
        if (TextUtils.isEmpty(userId)) {
            listener.onCreateOrderFailed("create order failed: not logged in");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(payInfo.getAmount());
        } catch (Exception e) {
            amount = 0;
        }
        if (amount <= 0) {
            listener.onCreateOrderFailed("create order failed: bad amount " + payInfo.getAmount());
            return;
        }
        String orderId;
        synchronized (PoolPayCreateOrder.class) {
            orderCount++;
            orderId = String.format("%s_%s_%s_%d%03d", userId, payInfo.getServerID(), payInfo.getRoleID(),
                    System.currentTimeMillis(), orderCount % 1000);
        }
        PoolSdkLog.logError("order " + orderId + " made by " + url);
        listener.onCreateOrderSuccess(new PoolPayOrderInfo(orderId));
    }
}
