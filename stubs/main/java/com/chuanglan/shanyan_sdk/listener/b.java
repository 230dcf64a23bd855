// Stand-in for the one-key sign-in service's listener interface "b" (obfuscated name; the service
// is not served): the phone-number prefetch listener (code 1022 = number ready).
package com.chuanglan.shanyan_sdk.listener;

public interface b {
    void a(int code, String result);
}
