/*
 * Tests QYTXApi.switchAccount against a local PlatformServer. Setup registers an account, points
 * AppConfig.uid at it and runs QYTXApi.onCreate on a bare activity. The test first puts the SDK in
 * a logged-in, polling state with a saved session. It then checks that switching account sends
 * Loginout with the uid, calls onLogout once, clears loggedIn and the saved sessid and token, and
 * stops polling.
 */
package com.pellaro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pellaro.config.AppConfig;
import com.pellaro.push.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.Await;
import stubs.PlatformServer;
import stubs.SdkSession;

@RunWith(RobolectricTestRunner.class)
public class QYTXApiTest {
    private PlatformServer server;
    private PlatformServer.Account account;
    private Activity activity;
    /**
     * Listener callbacks in the order they arrive, compared as one string through toString.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        account = server.addAccount("player1", "secret1", true);
        AppConfig.uid = account.uid;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYTXApi.onCreate(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(String path) throws Exception {
        // Waits for both the server request and a listener call, so the assertions after it race
        // neither.
        Await.until(() -> !server.requests(path).isEmpty() && !calls.isEmpty());
    }

    @Test
    public void switchAccountLogsOut() throws Exception {
        AppConfig.token = account.token;
        AppConfig.loggedIn = true;
        SharedPreferences game = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
        game.edit().putString("sessid", "s1").putString("token", "t1").commit();
        PushManager.startPolling(activity, "ACTION_CHECK_CIRCLE_UPDATE");
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            public void onLogout(Object obj) { calls.add("onLogout"); }
        });
        QYTXApi.switchAccount();
        waitFor("Loginout");
        assertEquals(account.uid, server.requests("Loginout").get(0).params.get("uid"));
        assertEquals("[onLogout]", calls.toString());
        assertFalse(AppConfig.loggedIn);
        // The session values are overwritten with empty strings, not removed; a removed key would
        // return the null default instead.
        assertEquals("", game.getString("sessid", null));
        assertEquals("", game.getString("token", null));
        assertFalse(SdkSession.polling());
    }
}
