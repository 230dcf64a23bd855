// Stand-in for the PoolSdk host framework's order listener (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolPayOrderListener {

    void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo);

    void onCreateOrderFailed(String errorMsg);
}
