// Stand-in for the one-key sign-in service's listener interface "e" (obfuscated name; the service
// is not served): the one-key login listener (code 1000 = token in result).
package com.chuanglan.shanyan_sdk.listener;

public interface e {
    void a(int code, String result);
}
