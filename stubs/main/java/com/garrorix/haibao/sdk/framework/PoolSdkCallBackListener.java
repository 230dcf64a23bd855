// Stand-in for the PoolSdk host framework's general callback, e.g. the init result 11 / -11 (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolSdkCallBackListener {

    void poolSdkCallBack(int code, String msg);
}
