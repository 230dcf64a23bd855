// Stand-in for the PoolSdk host framework's login listener (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolLoginListener {

    void onLoginSuccess(PoolLoginInfo poolLoginInfo);

    void onLoginFailed(String errorMsg);
}
