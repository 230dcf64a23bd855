// Stand-in for the one-key sign-in service's auth page settings "a" (obfuscated name; the service
// is not served). It keeps what its builder (d) was given, each setting under its setter.
package com.chuanglan.shanyan_sdk.tool;

import java.util.Map;

public class a {
    public final Map<String, Object> settings;

    a(Map<String, Object> settings) {
        this.settings = settings;
    }
}
