// Stand-in for the one-key sign-in service's listener interface "f" (obfuscated name; the service
// is not served): the auth page listener (code 1000 = page opened).
package com.chuanglan.shanyan_sdk.listener;

public interface f {
    void a(int code, String result);
}
