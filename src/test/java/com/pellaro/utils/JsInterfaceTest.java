package com.pellaro.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.view.Noticedialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PlatformServer;
import stubs.SdkSession;

@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest {
    private PlatformServer server;
    private Activity page;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
    }

    @After
    public void stop() {
        AppConfig.switchAccountDisabled = false;
        server.stop();
    }

    private JsInterface open() {
        page = Robolectric.buildActivity(QytxUserinfoActivity.class,
                new Intent().putExtra("url", server.url() + "/page/user")).setup().get();
        WebView web = page.findViewById(AppConfig.getResourceId(page, "webview", "id"));
        return (JsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");
    }

    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageCallsReachTheSdk() throws Exception {
        SdkSession.login();
        final List<Object> logouts = new ArrayList<Object>();
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            public void onLogout(Object obj) {
                logouts.add(obj);
            }
        });
        JsInterface js = open();
        js.JavaScriptSavepassword("fan", "pw9", "u9");
        assertEquals("fan", ((java.util.Map) new AccountStore(page).getAccountList().get(0)).get("account"));
        assertEquals("fan:pw9:u9", new SessionCache().readUserMap().get("user0"));
        js.JavaScriptToJumppassword();
        assertEquals(AppConfig.accountUrl, next().getStringExtra("url"));
        js.JavascriptToDown(server.url() + "/page/download");
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        js.JavascriptGoToout(server.url() + "/page/out");
        assertEquals(server.url() + "/page/out", next().getDataString());
        JsInterface.CopyToClipboard("qytx");
        assertEquals("qytx", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        JsInterface.towxapp();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        js.colesWebview();
        assertTrue(page.isFinishing());

        js = open();
        assertTrue(SdkSession.polling());
        js.JavascriptSwitchUser();
        assertEquals("[logout]", logouts.toString());
        assertFalse(AppConfig.loggedIn);
        assertFalse(SdkSession.polling());
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchingIsRefusedWhenOffOrUnheard() {
        JsInterface js = open();
        QYTXApi.setUserListener(null);
        js.JavascriptSwitchUser();
        assertEquals("请实现切换账号接口", ShadowToast.getTextOfLatestToast());
        AppConfig.switchAccountDisabled = true;
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            public void onLogout(Object obj) {
                fail("switching is off");
            }
        });
        js.JavascriptSwitchUser();
        assertEquals("此处不支持切换账号", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginLinkClosesTheNoticeDialogElseThePage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<String>();
        Noticedialog dialog = new Noticedialog(game, AppConfig.getResourceId(game, "qytx_MyDialog", "style"),
                server.url() + "/page/notice", new Noticedialog.NoticeListener() {
                    public void onClick(String content) {
                        clicks.add(content);
                    }
                });
        dialog.show();
        ((JsInterface) shadowOf(dialog.webView).getJavascriptInterface("AndroidWebView")).JavaScriptToJumpLogin();
        assertEquals("[close]", clicks.toString());
        assertFalse(game.isFinishing());
        dialog.backButton.performClick();
        open().JavaScriptToJumpLogin();
        assertEquals("[close, back]", clicks.toString());
        assertTrue(page.isFinishing());
    }
}
