// Stand-in for the one-key sign-in service's listener interface "c" (obfuscated name; the service
// is not served): the init listener (code 1022 = one-key login available).
package com.chuanglan.shanyan_sdk.listener;

public interface c {
    void a(int code, String result);
}
