package com.pellaro.sdk;

import com.pellaro.view.Noticedialog;

class PayDataRequestNoticeListener implements Noticedialog.NoticeListener {


    public void onClick(String content) {
        // Posts message 1003 to PayDataManager's handler, then closes the notice dialog, whatever
        // the content.
        PayDataManager.handler.sendEmptyMessage(1003);
        PayDataManager.noticeDialog.dismiss();
    }
}
