// Stand-in for the PoolSdk host framework's helper (the framework is not served): the init flag
// the channel sets when its startup begins.
package com.garrorix.haibao.sdk.framework;

public class PoolSdkHelper {

    public static boolean hasInit = false;
}
