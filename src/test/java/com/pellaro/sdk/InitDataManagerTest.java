/*
 * Runs SDK initialisation end to end through QYTXApi.initInterface against a local PlatformServer,
 * with both runtime permissions granted beforehand so the permission screen answers at once. init
 * builds the QytxPermissionActivity that initInterface starts, then waits until the InitListener
 * has recorded Success or fail, and also for the update dialog when asked to. Tests cover filling
 * AppConfig from the init answer, the update check and one-time data report, the single retry on
 * the backup host, the update dialog's buttons, and handler codes sent straight to
 * InitDataManager. ApiConfig and AppConfig fields are static and carry state between init runs.
 */
package com.pellaro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.ApiConfig;
import com.pellaro.config.AppConfig;
import com.pellaro.utils.AccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import stubs.Await;
import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class InitDataManagerTest {
    private PlatformServer server;
    private Activity activity;
    /**
     * Each listener call appends one word; init clears the list first, so each assertion sees only
     * the latest run.
     */
    private final List<String> answers = new ArrayList<String>();
    private final InitListener listener = new InitListener() {
        public void Success(String msg) { answers.add("Success"); }
        public void fail(String msg) { answers.add("fail"); }
    };

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted beforehand, so the permission screen passes without a result callback and init
        // goes on to the network.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** init through the facade, the permission screen answering; waits for the listener */
    private void init() throws Exception {
        init(false);
    }

    /**
     * ShadowDialog.reset clears the previous run's dialog, so getLatestDialog reflects only this
     * run.
     */
    private Dialog init(boolean dialog) throws Exception {
        answers.clear();
        ShadowDialog.reset();
        QYTXApi.initInterface(activity, 7, "key7", listener);
        // initInterface starts the permission screen rather than requesting at once; building the
        // screen from that same Intent keeps its extras.
        Intent screen = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(QytxPermissionActivity.class.getName(), screen.getComponent().getClassName());
        Robolectric.buildActivity(QytxPermissionActivity.class, screen).setup();
        // When a dialog is expected, the wait also needs one to exist, so the update check has
        // finished before the dialog is returned.
        Await.until(() -> !answers.isEmpty() && (!dialog || ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void initFillsAppConfigChecksUpdateAndSucceeds() throws Exception {
        init();
        assertEquals("[Success]", answers.toString());
        assertEquals(server.requests("SdkInit").get(0).params.get("appid"), "7");
        assertFalse(AppConfig.sessionKey.isEmpty());
        // The contact data and the two customer-service flags come from the local server's init
        // answer.
        assertEquals("800000", AppConfig.serviceInfo.get("qq"));
        assertEquals("1", AppConfig.kefuEnabled);
        assertEquals("1", AppConfig.kefuRedDot);
        // Exactly one update check follows a successful init; with no newer version no dialog is
        // shown.
        assertEquals(1, server.requests("SdkUpdate").size());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // the data report goes out on the first init only
        Await.until(() -> "1".equals(new AccountStore(activity).readPref("datastring ", "data")));
        // The wait above reads its preference key exactly as written, trailing space included; it
        // makes sure the first report is stored before this second init, which then sends none, so
        // index.php is requested once.
        init();
        assertEquals(1, server.requests("index.php").size());
    }

    @Test
    public void initRetriesOnceOnTheBackupServer() throws Exception {
        // Sends https connections for the backup host to the local server; the factory can be set
        // only once per JVM, but it reads the target from the system property on each connection,
        // so later calls still update it.
        routeBackupHost(server.url());
        // One failure on the main host makes init retry on the backup URL and succeed there: two
        // SdkInit requests in all, and ApiConfig.sdkInitUrl now starts with the backup host.
        server.failNext("SdkInit", 1);
        init();
        assertEquals("[Success]", answers.toString());
        assertEquals(2, server.requests("SdkInit").size());
        assertTrue(ApiConfig.sdkInitUrl.startsWith("https://api.backup.example/"));

        // pointApi moves the URLs back to the local server; two failures, one per host, end in
        // fail after 2 more requests, 4 in total, with the network-failure toast.
        server.pointApi();
        server.failNext("SdkInit", 2);
        init();
        assertEquals("[fail]", answers.toString());
        assertEquals(4, server.requests("SdkInit").size());
        assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());

        // a refusal is not retried; its message is shown
        server.pointApi();
        // The Closed endpoint answers with a refusal rather than an error, so only one request is
        // made and its message becomes the toast.
        ApiConfig.sdkInitUrl = server.url() + "/Api/Common/Closed";
        init();
        assertEquals("[fail]", answers.toString());
        assertEquals(1, server.requests("Closed").size());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Put back because ApiConfig fields are static and outlive this test.
        ApiConfig.sdkInitUrl = server.url() + "/Api/Common/SdkInit";
    }

    @Test
    public void updateDialogButtons() throws Exception {
        // A latest version above the current one makes the update check show the dialog, whose
        // text names that version.
        server.latestVersion = 2;
        Dialog dialog = init(true);
        assertTrue(dialog.isShowing());
        assertEquals("version 2", ((android.widget.TextView) dialog.findViewById(
                AppConfig.getResourceId(activity, "result_updata", "id"))).getText().toString());
        // The update button closes the dialog and opens the download URL from the answer as an
        // ACTION_VIEW Intent.
        dialog.findViewById(AppConfig.getResourceId(activity, "button_updata", "id")).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "/page/download", download.getDataString());

        dialog = init(true);
        // The next button only closes the dialog; no activity is started.
        dialog.findViewById(AppConfig.getResourceId(activity, "next_button_updata", "id")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void handlerCodesOutsideTheInitPath() {
        InitDataManager manager = new InitDataManager(activity, listener);
        // Code 2 shows its string as a toast and does not call the listener.
        InitDataManager.sendMessage(2, "no network", manager.handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no network", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", answers.toString());
        // Code 36 reports fail; messages queue on the main looper and run in order when it is
        // idled.
        manager.handler.sendEmptyMessage(36);
        AppConfig.sdkReady = true;
        // With AppConfig.sdkReady set, code 37 reports Success and sets AppConfig.initFinished.
        manager.handler.sendEmptyMessage(37);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail, Success]", answers.toString());
        assertTrue(AppConfig.initFinished);
    }

    /** the backup server's host (fixed in ApiConfig) is answered by the local stand-in */
    private static void routeBackupHost(String target) {
        System.setProperty("backup.stand-in", target);
        try {
            // URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error
            // after that; catching it lets later calls go on with the factory already set.
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    // Returning null for other protocols leaves http and the rest to the default
                    // handlers.
                    return !"https".equals(protocol) ? null : new URLStreamHandler() {
                        protected URLConnection openConnection(URL u) throws IOException {
                            // Any other https host fails as unknown, so no outside network is
                            // reached.
                            if (!u.getHost().equals("api.backup.example"))
                                throw new UnknownHostException(u.getHost());
                            // u.getFile keeps the path and query, so the same endpoint is
                            // requested on the local server.
                            return new URL(System.getProperty("backup.stand-in") + u.getFile()).openConnection();
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
        }
    }
}
