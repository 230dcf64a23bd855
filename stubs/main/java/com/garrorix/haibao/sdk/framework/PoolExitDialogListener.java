// Stand-in for the PoolSdk host framework's exit dialog listener, 1 confirm / -1 cancel (the framework is not served).
package com.garrorix.haibao.sdk.framework;

public interface PoolExitDialogListener {

    void onDialogResult(int code, String msg);
}
