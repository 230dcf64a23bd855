/*
 * Drives the payment screen end to end under Robolectric against a local PlatformServer. Each test
 * seeds AppConfig and a payer account, has a bare game activity call QYTXApi.payment, then builds
 * QytxPaymentActivity from the intent that call started. The helpers open, choose, view and text
 * share the screen field and the closed list, so open must run before choose or any view lookup.
 * Tests check the order details, channel icons and service info shown, how each channel handles
 * its CenterToPay order, refusals, and answers that are not JSON. They also check that the game's
 * listener receives "close" when the screen ends.
 */
package com.pellaro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Await;
import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class QytxPaymentActivityTest {
    /**
     * Objects handed to the game's onSuccess listener, in order; tests wait until it is non-empty
     * and expect "close" as the first entry.
     */
    private final List<Object> closed = new ArrayList<Object>();
    private PlatformServer server;
    private PlatformServer.Account payer;
    private QytxPaymentActivity screen;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        payer = server.addAccount("payer", "pw", true);
        // These AppConfig fields are static, so each setup rewrites them: uid and userName feed
        // the username label, serviceInfo feeds the QQ and phone labels, and kefuUrl is what the
        // service button opens.
        AppConfig.appId = 1;
        AppConfig.uid = payer.uid;
        AppConfig.userName = "payer";
        AppConfig.serviceInfo.put("qq", "800000");
        AppConfig.serviceInfo.put("phone", "400-1");
        AppConfig.kefuUrl = server.url() + "/page/kefu";
    }

    @After
    public void stop() {
        // Each test starts its own server in setup, so this stops it before the next test starts
        // another.
        server.stop();
    }

    /** the game pays 6 through QYTXApi.payment; opens the payment screen it asks for, channels loaded */
    private void open() throws Exception {
        final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1);
        info.setAmount("6");
        info.setBillno("B1");
        QYTXApi.payment(game, info, new ApiListenerInfo() {
            public void onSuccess(Object obj) {
                closed.add(obj);
            }
        });
        // The payment screen is started from the game activity, possibly after other work, so this
        // polls the shadow's queue instead of reading it at once.
        Await.until(() -> shadowOf(game).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later open() in the same
        // test waits for a fresh one.
        screen = Robolectric.buildActivity(QytxPaymentActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Settles once all four channels are loaded, or once the screen has finished, as it does
        // when GetPay answers with garbage; this lets the failure test use open as well.
        Await.until(() -> screen.productList.size() == 4 || screen.isFinishing());
    }

    /**
     * Resolves the id name at run time through AppConfig.getResourceId, then searches the given
     * dialog or activity; any other owner type fails the cast.
     */
    private View view(Object owner, String id) {
        int res = AppConfig.getResourceId(screen, id, "id");
        return owner instanceof Dialog ? ((Dialog) owner).findViewById(res) : ((Activity) owner).findViewById(res);
    }

    private String text(Object owner, String id) {
        return ((TextView) view(owner, id)).getText().toString();
    }

    /** chooses channel i and waits for the answer to its order */
    private void choose(int i) throws Exception {
        // Counting earlier CenterToPay requests makes the wait below need a new order, not one
        // left from an earlier open in the same test.
        final int orders = server.requests("CenterToPay").size();
        ((GridView) view(screen, "cardgrid")).performItemClick(null, i, 0);
        // The order counts as answered once the screen finishes, a dialog exists or another
        // activity is queued; a dialog left from earlier also meets this, which is why the garble
        // test compares dialogs afterwards.
        Await.until(() -> server.requests("CenterToPay").size() > orders && (screen.isFinishing()
                || ShadowDialog.getLatestDialog() != null || shadowOf(screen).peekNextStartedActivity() != null));
    }

    @Test
    public void screenShowsTheOrderChannelsAndServiceFromTheIntentAndServer() throws Exception {
        payer.balance = 25;
        open();
        assertEquals("B1", server.requests("GetPay").get(0).params.get("billno"));
        assertEquals("payer", text(screen, "usernametv"));
        assertEquals("6", text(screen, "tvamount"));
        assertEquals("客服QQ：800000", text(screen, "tvqq"));
        assertEquals("客服电话：400-1", text(screen, "tviphone"));
        assertEquals("25", text(screen, "qyflatpaymoney"));
        // With a coin balance of 25 the btptb button stays hidden.
        assertEquals(View.GONE, view(screen, "btptb").getVisibility());
        GridView grid = (GridView) view(screen, "cardgrid");
        // Grid order as the tests use it: 0 is alipay, 1 wechat, 2 platform coins, and 3, with
        // icon qytx_credit, orders with paychar smspay.
        String[] icons = {"qytx_alipay", "qytx_wechat", "qytx_ptb", "qytx_credit"};
        for (int i = 0; i < icons.length; i++) {
            View icon = grid.getAdapter().getView(i, null, grid).findViewById(AppConfig.getResourceId(screen, "payimage", "id"));
            assertEquals(AppConfig.getResourceId(screen, icons[i], "drawable"), shadowOf(icon.getBackground()).getCreatedFromResId());
        }

        view(screen, "qy_lxkf").performClick();
        Intent kefu = shadowOf(screen).getNextStartedActivity();
        assertEquals(QytxKefuWebviewActitity.class.getName(), kefu.getComponent().getClassName());
        assertEquals(AppConfig.kefuUrl, kefu.getStringExtra("url"));
    }

    @Test
    public void webChannelOpensThePayPageWhoseCloseEndsInTheResultDialog() throws Exception {
        open();
        choose(0);
        assertEquals("alipay", server.requests("CenterToPay").get(0).params.get("paychar"));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The server answers the first order with id O100000, and a web channel opens that order's
        // page.
        assertEquals(server.url() + "/page/pay/O100000", intent.getStringExtra("url"));
        QytxPaywebActivity web = Robolectric.buildActivity(QytxPaywebActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) view(web, "webview")).getLastLoadedUrl());

        view(web, "web_backbtn").performClick();
        assertTrue(web.isFinishing());
        // Robolectric passes the closed page's result back only through receiveResult, so it is
        // handed to the screen here, which then shows the result dialog.
        shadowOf(screen).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("支付页面关闭，支付结果请查看订单记录!", text(result, "result"));
        view(result, "resultbutton").performClick();
        Await.until(() -> !closed.isEmpty());
        assertEquals("close", closed.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheScreenTellsTheGame() throws Exception {
        open();
        // Back is sent as a down and up pair, as a real key press would deliver it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Await.until(() -> !closed.isEmpty());
        assertEquals("close", closed.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smsPayOpensItsOrdersPayPageAndPlatformCoinsShowTheirResult() throws Exception {
        open();
        choose(3);
        PlatformServer.Request order = server.requests("CenterToPay").get(0);
        assertEquals("smspay", order.params.get("paychar"));
        // Expected URL: mz is the amount 6, and md5 is Integer.toHexString of the String hashCode
        // of the order id followed by the amount ("O100000" + "6").
        assertEquals(server.url() + "/page/pay/O100000?mz=6&md5=" + Integer.toHexString("O1000006".hashCode())
                + "&uid=" + payer.uid + "&oid=O100000&spid=" + order.params.get("paytype"),
                shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        // Unlike the web-channel result, sms pay leaves the screen open.
        assertFalse(screen.isFinishing());

        // A balance equal to the amount of 6 lets the coin order go through as paytype 2, and the
        // result dialog reports it as submitted.
        payer.balance = 6;
        open();
        choose(2);
        assertEquals("2", server.requests("CenterToPay").get(1).params.get("paytype"));
        assertTrue(text(ShadowDialog.getLatestDialog(), "result").endsWith("已提交"));
    }

    @Test
    public void refusedOrderOpensItsLinkElseThePayUrlElseTheResultDialog() throws Exception {
        open();
        choose(2); // no platform coins: the refusal is the coin page
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(QytxUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/page/ptb?uid=" + payer.uid, page.getStringExtra("url"));
        assertTrue(screen.isFinishing());

        open();
        // One failed CenterToPay, with a pay URL configured, sends the player to /page/purl in a
        // browser VIEW intent.
        server.failNext("CenterToPay", 1);
        choose(2);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/page/purl", browser.getDataString());

        open();
        // With payUrl emptied, the same failure ends in the result dialog instead, showing the
        // network-failure text followed by 500.
        AppConfig.payUrl = "";
        server.failNext("CenterToPay", 1);
        choose(2);
        assertEquals("网络连接失败，请检查您的网络连接500", text(ShadowDialog.getLatestDialog(), "result"));
    }

    @Test
    public void answersThatAreNotJsonAreToldAsNetworkFailures() throws Exception {
        // A garbled GetPay answer is shown as a network-failure toast and finishes the screen
        // before any channel loads.
        server.garbleNext("GetPay", 1);
        open();
        assertEquals("网络连接失败，请检查您的网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        for (int channel : new int[] {2, 3}) { // platform coins, sms pay
            open();
            AppConfig.payUrl = "";
            server.garbleNext("CenterToPay", 1);
            // choose() can return on an older dialog, so the dialog seen before the click is kept
            // to wait for a genuinely new one.
            final Dialog before = ShadowDialog.getLatestDialog();
            choose(channel);
            assertTrue(Await.until(() -> ShadowDialog.getLatestDialog() != before));
            assertEquals("网络连接失败，请检查您的网络连接", text(ShadowDialog.getLatestDialog(), "result"));
        }
        open();
        server.garbleNext("CenterToPay", 1);
        // For a web channel the garbled order just finishes the screen.
        choose(0); // a web channel
        assertTrue(Await.until(() -> screen.isFinishing()));
    }
}
