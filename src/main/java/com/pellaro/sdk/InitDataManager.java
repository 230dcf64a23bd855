package com.pellaro.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.a_2;
import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.common.InitListener;
import com.pellaro.common.OaidLookup;
import com.pellaro.config.AppConfig;
import com.pellaro.model.InitResponse;
import com.pellaro.utils.AccountStore;
import com.pellaro.utils.ActivityUtils;
import com.pellaro.view.UpdataDialog;

/**
 * The SDK init flow. Each step answers on InitHandler: permissions (34) -> device id lookup ->
 * init request, retried once on the backup server (38, or 20 on failure) -> the init answer goes
 * into AppConfig -> update check (32), one-time data report and one-key login init (103) -> 35,
 * which tells the game through the InitListener.
 */
public class InitDataManager {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    final Context context;
    final InitListener resultListener;
    final AccountStore dataStore;
    /**
     * Every step of the flow answers on this handler with one of the codes listed above.
     */
    final Handler handler = new InitHandler(this);
    // The init request may be sent once more, to the backup server.
    boolean retryPending = true;
    UpdataDialog updateDialog;
    UpdataDialog nextUpdateDialog;
    private String oneKeyAppId = "";
    private String oneKeyAppKey = "";

    public InitDataManager(Context context, InitListener listener) {
        this.context = context;
        resultListener = listener;
        dataStore = new AccountStore(context);
    }

    /**
     * obtainMessage binds the message to this handler, so sendToTarget queues it there. A null
     * handler throws.
     */
    public static void sendMessage(int what, Object obj, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    /** Starts with the permission screen; granted or not, init goes on with 34. */
    public void init() {
        QytxPermissionActivity.requestPermission(context, PERMISSIONS, new PermissionCallback(this));
    }

    void onPermissionsPassed() {
        OaidLookup.requestOaid(context, new MiitCallback(this));
    }

    /**
     * The device string is built fresh here rather than read from AppConfig.deviceInfo.
     */
    void submitInitData(String oaid) {
        ChatManager.getInstance().init(context, AppConfig.appId, AppConfig.appKey,
                ActivityUtils.getDeviceInfo(context), oaid, new InitRequestCallback(this, oaid));
    }

    void applyInitResponse(InitResponse resp) {
        // The session key is set first because every later ChatManager request sends it as sessid.
        AppConfig.sessionKey = resp.getSessid();
        AppConfig.serviceInfo.put("qq", resp.getQq());
        AppConfig.serviceInfo.put("phone", resp.getPhone());
        AppConfig.findPasswordUrl = resp.getFpwd();
        AppConfig.agreementUrl = resp.getDscret();
        AppConfig.accountEnabled = resp.getUserfloat();
        AppConfig.libaoEnabled = resp.getLibaofloat();
        AppConfig.kefuEnabled = resp.getServicefloat();
        AppConfig.tuijianEnabled = resp.getTuijianfloat();
        AppConfig.libaoRedDot = resp.getLibaonew();
        AppConfig.kefuRedDot = resp.getServicenew();
        // One-key service keys for onInitComplete; they stay empty if the init answer never
        // arrives.
        oneKeyAppId = resp.getAppid();
        oneKeyAppKey = resp.getAppkey();
    }

    /** After the init answer: update check, the data report of the first start, one-key init. */
    void onInitComplete() {
        ChatManager.getInstance().checkUpdate(context, AppConfig.appId, AppConfig.appKey,
                ActivityUtils.getDeviceInfo(context), appVersion(), new LoginCallback(this));
        // The report is skipped once this key holds "1". The key name ends in a space, and reads
        // and writes must use it exactly.
        if (!"1".equals(dataStore.readPref("datastring ", "data"))) {
            ChatManager.getInstance().reportData(context, AppConfig.appId, AppConfig.appKey,
                    ActivityUtils.getDeviceInfo(context), new DataCallback(this));
        }
        // Starts right after the two requests without waiting for their answers.
        a_2.a().a(context, oneKeyAppId, oneKeyAppKey, new AuthStatusCallback(this));
    }

    private String appVersion() {
        try {
            // Any failure to read the package info sends an empty version string.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    /** The update answer: a new version shows an update dialog, one for update type "1", one for the others. */
    void showUpdateDialog(String isNewVersion, String updateContent, String updateType, String versionUrl) {
        // Compared as the string "true"; anything else, null included, shows no dialog.
        if (!"true".equals(isNewVersion)) {
            return;
        }
        int theme = AppConfig.getResourceId(context, "qytx_MyDialog", "style");
        // Each dialog has its own field, because each listener dismisses only the dialog it was
        // made for.
        if ("1".equals(updateType)) {
            updateDialog = new UpdataDialog(context, theme, updateContent, new UpdateDialogListener(this, versionUrl));
            updateDialog.show();
        } else {
            nextUpdateDialog = new UpdataDialog(context, theme, updateContent, new NextUpdateDialogListener(this, versionUrl));
            nextUpdateDialog.show();
        }
    }

    /** Opens the new version's download page. */
    void startDownload(String url) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The context may not be an Activity, and starting an activity from one that isn't
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    void onLoginReady() {
        resultListener.Success("success");
    }

    void onLoginFailed() {
        resultListener.fail("fail");
    }
}
