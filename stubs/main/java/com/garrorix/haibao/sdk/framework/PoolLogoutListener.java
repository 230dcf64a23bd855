// Stand-in for the PoolSdk host framework's logout listener (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolLogoutListener {

    void onLogoutSuccess();
}
