// Stand-in for the PoolSdk host framework's channel base class (the framework is not served):
// the members PoolProxyChannel overrides or uses, and the listener fields the game side sets.
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class PoolProxy {

    public PoolSdkCallBackListener callBackListener;
    public PoolLoginListener loginListener;
    public PoolLogoutListener logoutListener;
    public PoolPayListener payListenter;
    public PoolExitDialogListener exitDialogListener;

    /** Channel uid of the logged-in player; null until a login succeeds. */
    public String sdkUserId;
    /** The game's custom string of the login under way. */
    public String loginCustomString;

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract boolean hasExitDialog();

    public abstract boolean hasLogout();

    public abstract boolean hasSwitchAccount();

    public abstract void openChannelCenter(Activity activity);

    public abstract void showExitDialog(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract void getChannelParams();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void login(Activity activity, String custom);

    public abstract void pay(Activity activity, PoolPayInfo poolPayInfo);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo);

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PoolSdkLog.logError("onRequestPermissionsResult " + requestCode);
    }

    public PoolLoginInfo createLoginInfo() {
        return new PoolLoginInfo();
    }

    /**
     * The real framework creates orders on its game server at this address; this stand-in has no
     * server and makes the order in PoolPayCreateOrder, so the address only names that local maker.
     */
    public String createPayCreateOrderUrl() {
        return "local://poolsdk/order?appid=" + PoolSdkConfig.getConfigByKey("appid");
    }
}
