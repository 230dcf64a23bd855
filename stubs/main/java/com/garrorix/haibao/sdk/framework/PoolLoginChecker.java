// Stand-in for the PoolSdk host framework's login check (the framework and its game server are not
// served): checks the login info it is given and answers the login listener without a server.
package com.garrorix.haibao.sdk.framework;

import android.text.TextUtils;

public class PoolLoginChecker {

    private PoolLoginInfo loginInfo;
    private PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener listener) {
        this.loginInfo = loginInfo;
        this.listener = listener;
    }

    /** A login counts when it carries both the channel token and the channel user id. */
    public void startCheck() {
        if (TextUtils.isEmpty(loginInfo.getToken())) {
            PoolSdkLog.logError("login check: no token");
            listener.onLoginFailed("login check failed: no token");
        } else if (TextUtils.isEmpty(loginInfo.getOpenId())) {
            PoolSdkLog.logError("login check: no openId");
            listener.onLoginFailed("login check failed: no openId");
        } else {
            PoolSdkLog.logError("login check passed: " + loginInfo.getOpenId());
            listener.onLoginSuccess(loginInfo);
        }
    }
}
