/*
 * Shared base for the login-screen tests. Before each test it starts a local PlatformServer, sets
 * session key S1, marks the SDK logged out and builds a bare game activity; after each test it
 * stops the server and polling. openScreen calls QYTXApi.login and builds QytxLoginActivity from
 * the intent that call started, keeping its controller so tests can drive the lifecycle;
 * settledScreen then waits out the account page's start-up. Results passed to the game's onSuccess
 * collect in told, which toldResult condenses.
 */
package com.pellaro.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.chuanglan.shanyan_sdk.a_2;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.push.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.Await;
import stubs.PlatformServer;

/** Platform stand-in, a game activity calling QYTXApi.login, and what the game's login listener is told. */
public abstract class LoginScreens {
    protected PlatformServer server;
    protected Activity game;
    /**
     * Every LoginMessageinfo passed to the game's onSuccess, oldest first; anything else passed
     * would fail the cast inside the callback.
     */
    protected final List<LoginMessageinfo> told = new ArrayList<LoginMessageinfo>();
    /**
     * Set by each openScreen call, so tests can pause, stop and destroy the latest screen.
     */
    protected ActivityController<QytxLoginActivity> screenController;

    @Before
    public void startPlatform() throws Exception {
        server = PlatformServer.start();
        // S1 is the sessid the tests expect in successful login results.
        AppConfig.sessionKey = "S1";
        // Static, so it is reset here to keep a login from a previous test from carrying over.
        AppConfig.loggedIn = false;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopPlatform() {
        server.stop();
        // Polling started by a login is cancelled here so it cannot run on into the next test.
        PushManager.cancelPolling();
        a_2.testOneKeyToken(null);
    }

    protected void login() {
        QYTXApi.login(game, 1, "key", new ApiListenerInfo() {
            public void onSuccess(Object msg) {
                told.add((LoginMessageinfo) msg);
            }
        });
    }

    /** QYTXApi.login, then the screen it starts */
    protected QytxLoginActivity openScreen() throws Exception {
        login();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        // The intent is consumed here, so each openScreen call needs a new one from its own login.
        screenController = Robolectric.buildActivity(QytxLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        return screenController.get();
    }

    /** the screen once its start-up work is settled: the auto-login dialog cancelled, or the quick register shown */
    protected QytxLoginActivity settledScreen() throws Exception {
        QytxLoginActivity screen = openScreen();
        final QYTXUserLoginFragment page = page(screen, QYTXUserLoginFragment.class);
        // A showing auto-login dialog is cancelled so it cannot log in; with no dialog, the page
        // counts as settled once quick register has filled the account field.
        if (page.dialog != null) view(page.dialog.getWindow().getDecorView(), "button_cancel").performClick();
        else await(() -> page.accountInput.length() > 0);
        return screen;
    }

    protected static void await(Callable<Boolean> condition) throws Exception {
        // The result of Await.until is asserted, so a condition that never holds fails the test
        // instead of letting it carry on.
        assertTrue(Await.until(condition));
    }

    protected static <T extends Fragment> T page(Activity screen, Class<T> type) {
        // Returns the first fragment of the type, or null when none is attached; tests poll for
        // the null to turn into a page.
        for (Fragment f : screen.getFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(View root, String id) {
        return (T) root.findViewById(AppConfig.getResourceId(root.getContext(), id, "id"));
    }

    protected String toldResult() {
        // Condenses the latest message as result/msg, for example "success/" when msg is empty;
        // returns null while nothing has been told.
        return told.isEmpty() ? null : told.get(told.size() - 1).getResult() + "/" + told.get(told.size() - 1).getMsg();
    }
}
