package com.pellaro.sdk;

import android.view.View;

import com.pellaro.config.AppConfig;
import com.pellaro.view.UpdataDialog;

/**
 * Button handler for updateDialog. The update button downloads downloadUrl before dismissing; the
 * next button only dismisses.
 */
class InitDataUpdateListener7 implements UpdataDialog.UpdataListener {

    final InitDataManager owner;
    private final String   downloadUrl;

    InitDataUpdateListener7(InitDataManager owner, String str) {
        this.owner = owner;
        downloadUrl = str;
    }

    public void onClick(View view) {
        if(view.getId() == AppConfig.getResourceId(owner.context, "button_updata", "id"))
        {
            owner.startDownload(downloadUrl);
            owner.updateDialog.dismiss();
        } else
        if(view.getId() == AppConfig.getResourceId(owner.context, "next_button_updata", "id"))
            owner.updateDialog.dismiss();
    }

}
