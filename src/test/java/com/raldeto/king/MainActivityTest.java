/*
 * Drives MainActivity, which hosts the game page in a WebView, against a local platform server and
 * a local game-centre server. The activity is only created in start, so each test advances the
 * lifecycle itself. The page's calls are imitated by calling the YAPlatform object registered as
 * AndroidJS directly. Replies come back as javascript: URLs loaded into the WebView, which await
 * and lastUrl watch. startSdk runs the lifecycle, answers the permission request, runs the
 * permission activity and waits for the page; login and the later tests build on it.
 */
package com.raldeto.king;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.model.PaymentInfo;
import com.pellaro.view.QYTXFloatView;
import com.raldeto.util.CommonUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.Await;
import stubs.GameCenterServer;
import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The channel key is appended to this prefix, for example qytx_yxmz in SDK mode.
     */
    private static final String PAGE = "http://game-center.example:8008/game/index.html?channel=";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PlatformServer platform;
    private GameCenterServer gameCenter;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private YAPlatform js;

    @Before
    public void start() throws Exception {
        platform = PlatformServer.start();
        gameCenter = GameCenterServer.start(GameCenterServer.PORT);
        CrashReport.setServerUrl(platform.url() + "/rqd/async"); // crash reports stay on this machine
        // Only onCreate runs here, so the splash can be checked before start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        webView = (WebView) view(activity, "ya_webview");
        // This is the object that the page reaches as AndroidJS.
        js = (YAPlatform) shadowOf(webView).getJavascriptInterface("AndroidJS");
    }

    @After
    public void stop() {
        // The lifecycle test destroys the activity itself, so only a live controller is taken down
        // here.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        platform.stop();
        gameCenter.stop();
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void await(final String url) throws Exception {
        // Await.until returns false after its wait instead of throwing, so the assertion below
        // reports the URL that was actually loaded.
        Await.until(() -> lastUrl() != null && lastUrl().startsWith(url));
        assertTrue(lastUrl(), lastUrl().startsWith(url));
    }

    /** the next activity of this type the app started (others are skipped) */
    private Intent started(final Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda set a result, because captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        Await.until(() -> {
            // Each getNextStartedActivity call removes its intent from the queue, so skipped
            // intents of other types are gone for good; the loop stops at the first match and
            // leaves later intents queued.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        // If the wait timed out, this names the class that never started.
        assertNotNull(type.getName(), found[0]);
        return found[0];
    }

    private Activity next(Class<? extends Activity> type) throws Exception {
        // The started intent is used to build that activity, and setup runs create, start, resume
        // and visible on it.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** the system answers the permission request that survives (200), the channel starts init */
    private void startSdk() throws Exception {
        controller.start().postCreate(null).resume().visible();
        // The permissions are granted on the shadow application first, so later permission checks
        // see them.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Both results are GRANTED, in the same order as PERMISSIONS.
        activity.onRequestPermissionsResult(200, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next(QytxPermissionActivity.class);
        await(PAGE);
    }

    private void login(String name, String pwd) throws Exception {
        // String.valueOf turns a missing URL into "null", so the comparison below still works
        // before any page has loaded.
        final String before = String.valueOf(lastUrl());
        // The custom value "c1" is expected back inside loginResult.
        js.login("{\"custom\":\"c1\"}");
        Activity login = next(QytxLoginActivity.class);
        EditText password = (EditText) view(login, "et_password");
        ((EditText) view(login, "et_use")).setText(name);
        password.setText(pwd);
        View root = (View) password.getParent();
        // The login button is searched for inside the password field's parent rather than across
        // the whole activity.
        root.findViewById(login.getResources().getIdentifier("bt_login", "id", login.getPackageName())).performClick();
        // The wait lasts until a new URL loads; that URL must be the loginResult call.
        Await.until(() -> !before.equals(lastUrl()));
        assertTrue(lastUrl(), lastUrl().startsWith("javascript:game.JSBridge.loginResult("));
    }

    private View floatView() {
        // The float view is added to the window manager, not to the layout, so it is found among
        // the views tracked by the shadow; the result is null once none is left.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v instanceof QYTXFloatView) return v;
        }
        return null;
    }

    @Test
    public void startShowsSplashAndTipsAndReadsSettings() {
        assertEquals(View.VISIBLE, view(activity, "ya_rlSplash").getVisibility());
        controller.start().postCreate(null).resume().visible();
        // After resume the splash is gone and the loading layer with its tip shows instead.
        assertEquals(View.GONE, view(activity, "ya_rlSplash").getVisibility());
        assertEquals("加载资源中，小主请稍候……", ((TextView) view(activity, "ya_tvTips")).getText().toString());
        assertEquals(View.VISIBLE, view(activity, "ya_rlLoading").getVisibility());
        // These settings are read during create: SDK mode on, the channel key and the crash-report
        // app id.
        assertTrue(CommonUtil.hasSdk());
        assertEquals("qytx_yxmz", YAPlatform.getChannelKey());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void noSdkModeOpensThePageOfChannelJsonOnlyOnTheGameCentre() throws Exception {
        // sdk=false selects no-SDK mode, and gameHost makes the channel answer point at another
        // host.
        CommonUtil.setParams(Collections.singletonMap("sdk", "false"));
        gameCenter.gameHost = "elsewhere.example:8008";
        activity.requestGameData();
        Await.until(() -> String.valueOf(CommonUtil.getGameUrl()).startsWith("http://elsewhere.example:8008/"));
        // The pause and idle give a late load time to appear; none must, because the URL is not on
        // the game centre.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lastUrl());
        gameCenter.gameHost = null;
        activity.requestGameData();
        // With gameHost cleared, the page opens with channel publish_whitebag, and the first
        // request fetched that channel's channel.json.
        await(PAGE + "publish_whitebag");
        assertTrue(gameCenter.requests().get(0).startsWith("/server/publish_whitebag/channel.json?"));
    }

    @Test
    public void sdkModeInitsAfterPermissionsThenOpensThePage() throws Exception {
        // No SdkInit request is made before the permissions are answered.
        assertTrue(platform.requests("SdkInit").isEmpty());
        startSdk();
        assertEquals(PAGE + "qytx_yxmz", lastUrl());
        // Init runs exactly once.
        assertEquals(1, platform.requests("SdkInit").size());
    }

    @Test
    public void pageLoginReachesThePageAndSoDoesAFailedOne() throws Exception {
        startSdk();
        platform.addAccount("minor", "pwd1", false);
        login("minor", "pwd1");
        // The account created with false still reaches the page, as code -1.
        assertTrue(lastUrl(), lastUrl().contains("\"code\":-1"));
        String uid = platform.addAccount("player1", "pwd123", true).uid;
        login("player1", "pwd123");
        // The account created with true gets code 1, its uid as openId and the custom value echoed
        // back.
        assertTrue(lastUrl(), lastUrl().contains("\"code\":1"));
        assertTrue(lastUrl(), lastUrl().contains("\"openId\":\"" + uid + "\""));
        assertTrue(lastUrl(), lastUrl().contains("\"custom\":\"c1\""));
    }

    @Test
    public void pagePayOpensThePaymentScreenWithTheOrder() throws Exception {
        startSdk();
        String pay = "{\"amount\":\"6\",\"productName\":\"gems\",\"roleId\":\"r1\",\"serverId\":\"s1\",\"custom\":\"p1\"}";
        String uid = platform.addAccount("player1", "pwd123", true).uid;
        login("player1", "pwd123");
        js.pay(pay);
        PaymentInfo info = started(QytxPaymentActivity.class).getParcelableExtra("pay_info");
        // For example, uid 42 on server s1 with role r1 gives a billno starting "42_s1_r1_";
        // extrainfo repeats the billno.
        assertTrue(info.getBillno(), info.getBillno().startsWith(uid + "_s1_r1_"));
        assertEquals(info.getBillno(), info.getExtrainfo());
    }

    @Test
    public void roleDataOfCallTypes123IsReportedOthersNot() throws Exception {
        startSdk();
        login("player1", platform.addAccount("player1", "pwd123", true).pwd);
        // Of these five callTypes, only 1, 2 and 3 should produce Roleinfo requests.
        for (String type : new String[] {"1", "2", "3", "4", ""}) {
            js.submitRoleData("{\"callType\":\"" + type + "\",\"roleId\":\"r1\"}");
        }
        Await.until(() -> platform.requests("Roleinfo").size() == 3);
        // The short sleep lets a stray fourth request arrive, so the count of three below is
        // final.
        Thread.sleep(200);
        String types = "";
        for (PlatformServer.Request r : platform.requests("Roleinfo")) types += r.params.get("type") + " ";
        assertTrue(types, types.contains("enterServer") && types.contains("createRole") && types.contains("levelUp"));
        assertEquals(3, platform.requests("Roleinfo").size());
    }

    @Test
    public void logoutReloadsThePage() throws Exception {
        startSdk();
        login("player1", platform.addAccount("player1", "pwd123", true).pwd);
        js.gameLoaded();
        // gameLoaded hides the loading layer, so its return on logout can be seen.
        Await.until(() -> view(activity, "ya_rlLoading").getVisibility() == View.GONE);
        js.logout();
        Await.until(() -> shadowOf(webView).getReloadInvocations() == 1);
        // Logout sends one Loginout request, reloads once and shows the loading layer again.
        assertEquals(1, platform.requests("Loginout").size());
        assertEquals(View.VISIBLE, view(activity, "ya_rlLoading").getVisibility());
    }

    @Test
    public void backKeyAsksThePageAndExitDialogAnswersIt() throws Exception {
        startSdk();
        // The back key is not consumed; it asks the page through exitGame().
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        await("javascript:game.JSBridge.exitGame()");
        // Cancel runs first and exit second, and each sends exitResult; the activity finishes only
        // after exit.
        for (String button : new String[] {"dialog_cancel", "dialog_exit"}) {
            js.exit();
            Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(activity.getResources().getIdentifier(button, "id",
                    activity.getPackageName())).performClick();
            await("javascript:game.JSBridge.exitResult(");
            assertEquals(button.equals("dialog_exit"), activity.isFinishing());
        }
        // The last exitResult, from exit, carries code 1.
        assertTrue(lastUrl(), lastUrl().contains("\"code\":1"));
    }

    @Test
    public void lifecycleShowsAndHidesTheFloatMenuAfterLogin() throws Exception {
        startSdk();
        login("player1", platform.addAccount("player1", "pwd123", true).pwd);
        // The menu shows on resume only after login, hides on pause and stays hidden through stop.
        controller.pause().resume();
        assertEquals(View.VISIBLE, floatView().getVisibility());
        controller.pause();
        assertEquals(View.GONE, floatView().getVisibility());
        controller.resume().pause().stop();
        assertEquals(View.GONE, floatView().getVisibility());
        controller.destroy();
        // Destroy removes the view from the window manager.
        assertNull(floatView());
    }
}
