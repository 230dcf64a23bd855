/*
 * Checks how QYTXApi.payment reacts to the Isshiming answer from the local PlatformServer. For an
 * account without real-name status it shows PaymentManager's notice dialog with a web page, and
 * the dialog's button then opens QytxPaymentActivity; for a verified account it opens that screen
 * at once; a failed or unreadable answer shows the network-failure toast. pay registers a new
 * account on each call, so every payment has its own uid, and waits for whichever of the three
 * outcomes appears.
 */
package com.pellaro.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.PaymentInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Await;
import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {
    private PlatformServer server;
    private Activity game;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.appId = 1;
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent pay(boolean realName) throws Exception {
        // The account name comes from the number of Isshiming requests so far, p0, p1 and so on,
        // so each payment in a test registers a fresh account and uid.
        AppConfig.uid = server.addAccount("p" + server.requests("Isshiming").size(), "pw", realName).uid;
        PaymentInfo info = new PaymentInfo();
        info.setAmount("6");
        QYTXApi.payment(game, info, new ApiListenerInfo());
        // Any of three outcomes ends the wait: a started activity, a toast, or a showing notice
        // dialog; peek leaves the Intent queued so that it is returned below.
        Await.until(() -> shadowOf(game).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null
                || PaymentManager.noticeDialog != null && PaymentManager.noticeDialog.isShowing());
        // Null when the outcome was a toast or the dialog.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void validAnswerShowsNoticeWhoseButtonOpensThePaymentScreen() throws Exception {
        assertNull(pay(false));
        assertTrue(PaymentManager.noticeDialog.isShowing());
        WebView page = PaymentManager.noticeDialog.findViewById(AppConfig.getResourceId(game, "webview", "id"));
        // The notice page URL carries the uid of the paying account.
        assertEquals(server.url() + "/page/shiming?uid=" + AppConfig.uid, shadowOf(page).getLastLoadedUrl());

        // The button in the notice starts the payment screen with the PaymentInfo under pay_info
        // and dismisses the dialog.
        PaymentManager.noticeDialog.findViewById(AppConfig.getResourceId(game, "iphoneback", "id")).performClick();
        Await.until(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent screen = shadowOf(game).getNextStartedActivity();
        assertEquals(QytxPaymentActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("6", ((PaymentInfo) screen.getParcelableExtra("pay_info")).getAmount());
        assertFalse(PaymentManager.noticeDialog.isShowing());

        // the next payment shows the notice of its own answer
        assertNull(pay(false));
        page = PaymentManager.noticeDialog.findViewById(AppConfig.getResourceId(game, "webview", "id"));
        assertEquals(server.url() + "/page/shiming?uid=" + AppConfig.uid, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void invalidAnswerOpensTheScreenAtOnceAndNoNetworkToasts() throws Exception {
        // A real-name account gets the payment screen with no notice.
        assertEquals(QytxPaymentActivity.class.getName(), pay(true).getComponent().getClassName());

        server.failNext("Isshiming", 1);
        assertNull(pay(true));
        assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());

        // Cleared so the next assertion can pass only on a new toast.
        ShadowToast.reset();
        server.garbleNext("Isshiming", 1); // an answer that is not JSON is told as a network failure
        assertNull(pay(true));
        assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
    }
}
