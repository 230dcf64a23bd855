/*
 * Click handler for the first update dialog. The download button starts the download from
 * downloadUrl and closes updateDialog, while the next button only closes it.
 */
package com.pellaro.sdk;

import android.view.View;

import com.pellaro.config.AppConfig;
import com.pellaro.view.UpdataDialog;

class UpdateDialogListener implements UpdataDialog.UpdataListener {

    final InitDataManager owner;
    private final String   downloadUrl;

    UpdateDialogListener(InitDataManager owner, String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }

    public void onClick(View view) {
        // Ids are looked up by name on each click, and other views leave the dialog open.
        if(view.getId() == AppConfig.getResourceId(owner.context, "button_updata", "id"))
        {
            owner.startDownload(downloadUrl);
            owner.updateDialog.dismiss();
        } else
        if(view.getId() == AppConfig.getResourceId(owner.context, "next_button_updata", "id"))
            owner.updateDialog.dismiss();
    }

}
