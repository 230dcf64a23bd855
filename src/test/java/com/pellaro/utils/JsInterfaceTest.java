/*
 * Opens QytxUserinfoActivity on a local PlatformServer page, takes the JsInterface registered on
 * its WebView as AndroidWebView, and calls its methods as page script would. The test class serves
 * as both the user listener and the notice-dialog listener, recording logouts and clicks in heard.
 * The calls cover saving an account to AccountStore and SessionCache, opening pages, the
 * clipboard, a purchase report logged under GDTAction, closing the page, switching user and
 * jumping to login.
 */
package com.pellaro.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.webkit.WebView;

import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.*;
import com.pellaro.config.AppConfig;
import com.pellaro.view.Noticedialog;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest implements UserApiListenerInfo, Noticedialog.NoticeListener {
    private final List<Object> heard = new ArrayList<Object>();
    private PlatformServer server;
    private Activity page;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        QYTXApi.setUserListener(this);
    }

    @After
    public void stop() {
        server.stop();
    }

    public void onLogout(Object obj) { heard.add(obj); }

    public void onClick(String content) { heard.add(content); }

    private JsInterface open() {
        // The page URL travels in the url extra; each open builds a new activity and keeps it in
        // page.
        page = Robolectric.buildActivity(QytxUserinfoActivity.class,
                new Intent().putExtra("url", server.url() + "/page/user")).setup().get();
        WebView web = page.findViewById(AppConfig.getResourceId(page, "webview", "id"));
        return (JsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");
    }

    @Test
    public void pageCallsReachTheSdk() throws Exception {
        SdkSession.login();
        JsInterface js = open();
        js.JavaScriptSavepassword("fan", "pw9", "u9");
        assertEquals("fan", ((Map) new AccountStore(page).getAccountList().get(0)).get("account"));
        // The session cache joins account, password and uid with colons under user0.
        assertEquals("fan:pw9:u9", new SessionCache().readUserMap().get("user0"));
        js.JavaScriptToJumppassword();
        assertEquals(AppConfig.accountUrl, shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        js.JavascriptToDown(server.url() + "/page/download");
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        js.JavascriptGoToout(server.url() + "/page/out");
        assertEquals(server.url() + "/page/out", shadowOf(page).getNextStartedActivity().getDataString());
        JsInterface.CopyToClipboard("qytx");
        assertEquals("qytx", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        JsInterface.towxapp();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        JsInterface.settoutiao("gems", "6.50", "CNY", false);
        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("GDTAction");
        // The price 6.50 is reported as 650, multiplied by 100, in the latest PURCHASE log line.
        assertEquals("PURCHASE {\"name\":\"gems\",\"value\":650}", reported.get(reported.size() - 1).msg);
        js.colesWebview();
        assertTrue(page.isFinishing());

        // A new page is opened because colesWebview finished the first one.
        js = open();
        // With no user listener the switch only shows a toast asking for one; with switching
        // disabled it shows another toast; neither logs out.
        QYTXApi.setUserListener(null);
        js.JavascriptSwitchUser();
        assertEquals("请实现切换账号接口", ShadowToast.getTextOfLatestToast());
        QYTXApi.setUserListener(this);
        AppConfig.switchAccountDisabled = true;
        js.JavascriptSwitchUser();
        assertEquals("此处不支持切换账号", ShadowToast.getTextOfLatestToast());
        AppConfig.switchAccountDisabled = false;
        assertTrue(SdkSession.polling() && !page.isFinishing());
        // With a listener set and switching allowed, it logs out, stops polling and finishes the
        // page.
        js.JavascriptSwitchUser();
        assertEquals("[logout]", heard.toString());
        assertFalse(AppConfig.loggedIn || SdkSession.polling());
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginLinkClosesTheNoticeDialogElseThePage() {
        open();
        Activity game = page;
        // The dialog belongs to the same activity and loads its own page, with this class as its
        // NoticeListener.
        Noticedialog dialog = new Noticedialog(game, AppConfig.getResourceId(game, "qytx_MyDialog", "style"),
                server.url() + "/page/notice", this);
        dialog.show();
        ((JsInterface) shadowOf(dialog.webView).getJavascriptInterface("AndroidWebView")).JavaScriptToJumpLogin();
        assertFalse(game.isFinishing());
        // The back button reports back; on the plain page the same login link finishes the
        // activity instead.
        dialog.backButton.performClick();
        open().JavaScriptToJumpLogin();
        assertEquals("[close, back]", heard.toString());
        assertTrue(page.isFinishing());
    }
}
