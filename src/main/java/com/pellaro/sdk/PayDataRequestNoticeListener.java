package com.pellaro.sdk;

import com.pellaro.view.Noticedialog;

class PayDataRequestNoticeListener implements Noticedialog.NoticeListener {


    public void onClick(String content) {
        // Posts message 1003 to PaymentManager's handler, then closes the notice dialog, whatever
        // the content.
        PaymentManager.handler.sendEmptyMessage(1003);
        PaymentManager.noticeDialog.dismiss();
    }
}
