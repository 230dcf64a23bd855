package com.pellaro.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.Await;
import stubs.PlatformServer;
import stubs.SdkSession;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences game = app.getSharedPreferences("game", 0);
    private PlatformServer server;
    private ServiceController<PushService> service;
    private Intent poll;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        SdkSession.login();
        assertTrue(Await.until(() -> (poll = shadowOf(app).getNextStartedService()) != null));
        service = Robolectric.buildService(PushService.class, poll).create();
    }

    @After
    public void stop() {
        PushManager.cancelPolling();
        service.destroy();
        server.stop();
    }

    private void pollOnce(int startId, Callable<Boolean> answered) throws Exception {
        service.startCommand(0, startId);
        assertTrue(Await.until(answered));
    }

    @Test
    public void loginPollsTheStatusPage() throws Exception {
        assertNotNull(app.getPackageManager().resolveService(poll, 0));
        PlatformServer.Account account = server.account(AppConfig.userName);
        account.chats = 2;
        account.notice = server.url() + "/page/news";
        pollOnce(1, () -> game.contains("chat"));
        assertEquals("1", game.getString("chat", ""));
        assertEquals("1", game.getString("service", ""));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(QytxUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(account.notice, page.getStringExtra("url"));

        final List<Object> logouts = new ArrayList<Object>();
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            public void onLogout(Object obj) {
                logouts.add(obj);
            }
        });
        account.token = "signed in elsewhere";
        assertTrue(SdkSession.polling());
        assertTrue(game.contains("token"));
        pollOnce(2, () -> !logouts.isEmpty());
        assertEquals("[logout]", logouts.toString());
        assertFalse(AppConfig.loggedIn);
        assertFalse(SdkSession.polling());
        assertFalse(game.contains("token"));
    }

    @Test
    public void noStatusUrlNoPollAndQuietAnswersClearTheFlags() throws Exception {
        String url = AppConfig.chatStatusUrl;
        AppConfig.chatStatusUrl = "";
        service.startCommand(0, 1);
        Thread.sleep(300);
        assertTrue(server.requests("ChatStatus").isEmpty());
        AppConfig.chatStatusUrl = url;
        AppConfig.chatEnabled = AppConfig.serviceEnabled = "1";
        pollOnce(2, () -> game.contains("chat"));
        assertEquals("0", game.getString("chat", ""));
        assertEquals("0", game.getString("service", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AppConfig.loggedIn);
    }
}
