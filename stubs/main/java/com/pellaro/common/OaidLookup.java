// Stand-in for the device identifier (OAID) service that init asks for the device's advertising
// id: the vendor service is not on this machine, so every lookup answers fail, and init goes on
// with an empty id, as the SDK does on failure.
package com.pellaro.common;

import android.content.Context;

public class OaidLookup {

    public static void requestOaid(Context context, MiitInitListener listener) {
        listener.fail("no device identifier service on this device");
    }
}
