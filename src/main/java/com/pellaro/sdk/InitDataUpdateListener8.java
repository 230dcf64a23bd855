package com.pellaro.sdk;

import android.view.View;

import com.pellaro.config.AppConfig;
import com.pellaro.view.UpdataDialog;

/**
 * Button handler for nextUpdateDialog. The update button starts downloading downloadUrl, then
 * dismisses; the next button only dismisses.
 */
class InitDataUpdateListener8 implements UpdataDialog.UpdataListener {

    final InitDataManager owner;
    private final String   downloadUrl;

    InitDataUpdateListener8(InitDataManager owner, String str) {
        this.owner = owner;
        downloadUrl = str;
    }

    public void onClick(View view) {
        if(view.getId() == AppConfig.getResourceId(owner.context, "button_updata", "id"))
        {
            owner.startDownload(downloadUrl);
            owner.nextUpdateDialog.dismiss();
        } else
        if(view.getId() == AppConfig.getResourceId(owner.context, "next_button_updata", "id"))
            owner.nextUpdateDialog.dismiss();
    }

}
