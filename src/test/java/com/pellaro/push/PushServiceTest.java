/*
 * Follows status polling from login to forced logout: SdkSession.login starts PushService, the
 * test builds that service from the captured Intent and fires start commands by hand, and each
 * command sends one ChatStatus request to the local PlatformServer. The answer is stored in the
 * game SharedPreferences, a notice URL opens QytxUserinfoActivity, and a changed account token
 * logs the user out through the listener this class registers. The after-method stops polling
 * before destroying the service and the server.
 */
package com.pellaro.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.*;
import com.pellaro.config.AppConfig;
import com.pellaro.utils.ActivityUtils;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;

import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest implements UserApiListenerInfo {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences game = app.getSharedPreferences("game", Context.MODE_PRIVATE);
    private final List<Object> logouts = new ArrayList<Object>();
    private PlatformServer server;
    private ServiceController<PushService> service;
    private Intent poll;

    @After
    public void stop() {
        PushManager.cancelPolling();
        service.destroy();
        server.stop();
    }

    public void onLogout(Object obj) { logouts.add(obj); }

    @Test
    public void loginPollsTheStatusPage() throws Exception {
        server = PlatformServer.start();
        SdkSession.login(); // starts the polling
        // The Intent is captured instead of letting Robolectric run the service, so a poll happens
        // only when startCommand is called.
        assertTrue(Await.until(() -> (poll = shadowOf(app).getNextStartedService()) != null));
        assertNotNull(app.getPackageManager().resolveService(poll, 0)); // declared in the manifest
        service = Robolectric.buildService(PushService.class, poll).create();
        String url = AppConfig.chatStatusUrl;
        // With an empty status URL a start command sends nothing; the 300 ms sleep gives any stray
        // request time to show up before the test asserts that none did.
        AppConfig.chatStatusUrl = "";
        service.startCommand(0, 1);
        Thread.sleep(300);
        assertTrue(server.requests("ChatStatus").isEmpty());

        AppConfig.chatStatusUrl = url;
        PlatformServer.Account account = server.account(AppConfig.userName);
        // Two chats and a notice URL on the server-side account shape the next status answer.
        account.chats = 2;
        account.notice = server.url() + "/page/news";
        service.startCommand(0, 2);
        assertTrue(Await.until(() -> game.contains("chat")));
        // chat and service are each stored as "1" from this answer, so the two joined read "11".
        assertEquals("11", game.getString("chat", "") + game.getString("service", ""));
        assertEquals(ActivityUtils.getDeviceInfo(app), server.requests("ChatStatus").get(0).params.get("device"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(QytxUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(account.notice, page.getStringExtra("url"));

        QYTXApi.setUserListener(this);
        // A token that differs from the one saved at login marks the session as taken elsewhere;
        // the next poll then logs out, stops polling and deletes the saved token.
        account.token = "signed in elsewhere";
        assertTrue(SdkSession.polling() && game.contains("token"));
        service.startCommand(0, 3);
        assertTrue(Await.until(() -> !logouts.isEmpty()));
        // onLogout receives the string logout, which List.toString shows as [logout].
        assertEquals("[logout]", logouts.toString());
        assertFalse(AppConfig.loggedIn || SdkSession.polling() || game.contains("token"));
    }
}
