// Stand-in for the one-key sign-in service's manager "a_2" (obfuscated name; the service, which
// asks the carrier for the device's own number, is not served). Plain behaviour on this machine:
// it keeps the settings it is given, init answers that one-key login is unavailable on this device,
// the number prefetch and the auth page answer "not opened", so the code falls back to its login
// screen. Answers reach the listeners on the main looper, as the service's do. Only a test's own
// call to testOneKeyToken makes it answer with the success codes and that token.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.b;
import com.chuanglan.shanyan_sdk.listener.c;
import com.chuanglan.shanyan_sdk.listener.e;
import com.chuanglan.shanyan_sdk.listener.f;

public class a_2 {
    private static final int INIT_OK = 1022;
    private static final int PAGE_OK = 1000;
    private static final int UNAVAILABLE = 1023;
    private static a_2 instance;
    private static String testToken;

    public com.chuanglan.shanyan_sdk.tool.a uiConfig;
    public boolean authPageOpen;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Test hook: from now on the device counts as able to sign in with one key, giving this token (null: unavailable again). */
    public static void testOneKeyToken(String token) {
        testToken = token;
    }

    /** Init with the service's app id and key. */
    public void a(Context context, String appId, String appKey, final c listener) {
        final boolean available = testToken != null;
        post(new Runnable() {
            public void run() {
                listener.a(available ? INIT_OK : UNAVAILABLE, available ? "init ok" : "one-key login is unavailable on this device");
            }
        });
    }

    /** Prefetches the device's number. */
    public void a(final b listener) {
        final boolean available = testToken != null;
        post(new Runnable() {
            public void run() {
                listener.a(available ? INIT_OK : UNAVAILABLE, available ? "number ready" : "no number: one-key login is unavailable");
            }
        });
    }

    /** Keeps the auth page settings. */
    public void a(com.chuanglan.shanyan_sdk.tool.a config) {
        uiConfig = config;
    }

    /** Opens the auth page; the login listener gets the token once the user signs in there. */
    public void a(boolean finishOnLogin, final f authListener, final e loginListener) {
        final String token = testToken;
        authPageOpen = token != null;
        post(new Runnable() {
            public void run() {
                if (token == null) {
                    authListener.a(UNAVAILABLE, "auth page not opened: one-key login is unavailable");
                } else {
                    authListener.a(PAGE_OK, "auth page opened");
                    loginListener.a(PAGE_OK, token);
                }
            }
        });
    }

    /** Closes the auth page. */
    public void d() {
        authPageOpen = false;
    }

    private static void post(Runnable answer) {
        Log.i("shanyan-stand-in", "answering on the main looper");
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
