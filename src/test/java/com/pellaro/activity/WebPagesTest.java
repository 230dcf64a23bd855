package com.pellaro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.pellaro.config.AppConfig;
import com.pellaro.utils.JsInterface;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Sends Back as a down then up event, the pair a real key press delivers.
     */
    private static void back(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pagesLoadGoBackThenCloseAndHandWeixinPayOn() throws Exception {
        PlatformServer server = PlatformServer.start();
        String user = server.url() + "/page/user";
        for (Class<? extends Activity> c : java.util.Arrays.asList(QytxUserinfoActivity.class,
                QytxKefuWebviewActitity.class)) {
            Activity page = Robolectric.buildActivity(c, new Intent().putExtra("url", user)).setup().get();
            WebView web = page.findViewById(AppConfig.getResourceId(page, "webview", "id"));
            assertEquals(user, shadowOf(web).getLastLoadedUrl());
            assertTrue(shadowOf(web).getJavascriptInterface("AndroidWebView") instanceof JsInterface);
            if (page instanceof QytxUserinfoActivity) {
                // True means the WebView does not load the weixin link itself; the page starts an
                // activity with that link as its data instead.
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=7"));
                assertEquals("weixin://wap/pay?id=7", shadowOf(page).getNextStartedActivity().getDataString());
            }
            shadowOf(web).pushEntryToHistory(user); // the player follows a link
            shadowOf(web).pushEntryToHistory(server.url() + "/page/libao");
            // With two history entries the first Back makes one goBack call and keeps the page
            // open; the second finds no history left and finishes the page.
            back(page);
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertFalse(page.isFinishing());
            back(page);
            assertTrue(page.isFinishing());
        }
        server.stop();
    }
}
