/*
 * Drives SDK initialisation as a message state machine on the thread that built it. Init results
 * arrive as 38 or 20, and permission results arrive as 34. Message 37 waits for
 * AppConfig.sdkReady, then 103 saves device info and moves on to 35, the login step. Message 32
 * shows the update dialog, and 2 only shows a toast.
 */
package com.pellaro.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pellaro.config.AppConfig;
import com.pellaro.model.InitResponse;
import com.pellaro.model.UpdateResult;
import com.pellaro.utils.PreferenceUtils;

class InitHandler extends Handler {

    final InitDataManager owner;

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs it.
     */
    InitHandler(InitDataManager owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        switch(message.what)
        {
        default:
            break;

        case 2:
            Toast.makeText(owner.context, (String)message.obj, Toast.LENGTH_SHORT).show();
            break;

        case 103:
            PreferenceUtils.saveDeviceInfo(owner.context);
            AppConfig.initFinished = true;
            owner.handler.sendEmptyMessage(35);
            break;

        case 20:
            Toast.makeText(owner.context, (String)message.obj, Toast.LENGTH_SHORT).show();
            // Besides the toast, 20 reports failure to the result listener.
            owner.resultListener.fail("fail");
            break;

        case 34:
            owner.onPermissionsPassed();
            break;

        case 35:
            owner.onLoginReady();
            break;

        case 36:
            owner.onLoginFailed();
            break;

        // message.obj must be an UpdateResult.
        case 32:
            UpdateResult update = (UpdateResult)message.obj;
            String isNewVersion = String.valueOf(update.isNewVersion());
            String updateContent = update.getUpdateContent();
            String updateType = update.getUpdateType();
            String versionUrl = update.getVersionUrl();
            owner.showUpdateDialog(isNewVersion, updateContent, updateType, versionUrl);
            break;

        case 37:
            // Re-posts 37 until sdkReady becomes true, checking again each time the queue reaches
            // it, and then posts 103.
            if(AppConfig.sdkReady)
                owner.handler.sendEmptyMessage(103);
            else
                owner.handler.sendEmptyMessage(37);
            break;

        case 38:
            owner.applyInitResponse((InitResponse)message.obj);
            owner.onInitComplete();
            break;
        }
    }

}
