// Stand-in for the PoolSdk host framework's payment listener (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolPayListener {

    void onPayFailed(String custom, String errorMsg);
}
