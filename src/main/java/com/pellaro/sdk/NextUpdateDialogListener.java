/*
 * Click handler for the second update dialog, which matches the clicked view against ids looked up
 * by name at click time.
 */
package com.pellaro.sdk;

import android.view.View;

import com.pellaro.config.AppConfig;
import com.pellaro.view.UpdataDialog;

/**
 * Same as UpdateDialogListener, but it closes nextUpdateDialog. The download button
 * downloads first; the next button only dismisses.
 */
class NextUpdateDialogListener implements UpdataDialog.UpdataListener {

    final InitDataManager owner;
    private final String   downloadUrl;

    NextUpdateDialogListener(InitDataManager owner, String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }

    public void onClick(View view) {
        // Ids are resolved from resource names on every click, and a view that matches neither id
        // leaves the dialog open.
        if(view.getId() == AppConfig.getResourceId(owner.context, "button_updata", "id"))
        {
            owner.startDownload(downloadUrl);
            owner.nextUpdateDialog.dismiss();
        } else
        if(view.getId() == AppConfig.getResourceId(owner.context, "next_button_updata", "id"))
            owner.nextUpdateDialog.dismiss();
    }

}
