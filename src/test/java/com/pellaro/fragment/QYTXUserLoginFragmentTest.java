/*
 * Tests the account page of the login screen. It covers password login, refusals before and after
 * the server answers, quick registration, auto-login of a saved account, and the drop-down of
 * saved accounts. Each test seeds accounts on the local PlatformServer and opens the screen
 * through the LoginScreens helpers. Outcomes are read from the told list, toasts, started
 * activities and the account saved in slot qyaccount_1.
 */
package com.pellaro.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.AccountStore;
import com.pellaro.view.AutiLoginDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QYTXUserLoginFragmentTest extends LoginScreens {
    /**
     * The network-failure toast text, shown both for a login and for a quick register whose answer
     * is not JSON.
     */
    private static final String NO_NETWORK = "网络连接失败，请检查您的网络连接!";

    private QYTXUserLoginFragment accountPage() throws Exception {
        return page(settledScreen(), QYTXUserLoginFragment.class);
    }

    /**
     * Sets both fields and then clicks login, so each call is one login attempt.
     */
    private static void enter(QYTXUserLoginFragment page, String name, String pwd) {
        page.accountInput.setText(name);
        page.passwordInput.setText(pwd);
        view(page.getView(), "bt_login").performClick();
    }

    /**
     * The name in slot qyaccount_1 of the qyaccount_file_name preferences, which holds the most
     * recently saved account; empty when nothing was saved.
     */
    private String slot1() {
        return new AccountStore(game).readPref("qyaccount_file_name", "qyaccount_1");
    }

    @Test
    public void accountLoginSavesTheAccountAndTellsTheGame() throws Exception {
        server.addAccount("alice", "pw1", true);
        QYTXUserLoginFragment page = accountPage();
        enter(page, "alice", "pw1");
        await(() -> !told.isEmpty());
        LoginMessageinfo msg = told.get(0);
        assertEquals("success", msg.getResult());
        assertEquals(server.account("alice").uid, msg.getUid());
        assertEquals(server.account("alice").token, msg.getGametoken());
        assertEquals("S1", msg.getSessid());
        // Age and birthday are passed through from the server's account as 18 and 2000-01-01.
        assertEquals("18/2000-01-01", msg.getAge() + "/" + msg.getBirthday());
        assertFalse(msg.getTime().isEmpty());
        assertEquals("alice", slot1());
        // The logged-in name, password and uid are also kept in the static AppConfig fields.
        assertEquals("alice/pw1/" + msg.getUid(), AppConfig.userName + "/" + AppConfig.password + "/" + AppConfig.uid);
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoRealNameAreRefused() throws Exception {
        server.addAccount("alice", "pw1", true);
        server.addAccount("bob", "pw2", false);
        QYTXUserLoginFragment page = accountPage();
        enter(page, "", "pw1");
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        // A password of a single space is refused as well, and neither refusal reaches the server.
        enter(page, "alice", " ");
        assertEquals("密码不为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("Login").isEmpty());
        enter(page, "alice", "bad");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        server.garbleNext("Login", 1); // an answer that is not JSON is told as a network failure
        enter(page, "alice", "pw1");
        await(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        // Failed logins save nothing and tell the game nothing.
        assertEquals("", slot1());
        assertTrue(told.isEmpty());

        enter(page, "bob", "pw2");
        await(() -> !told.isEmpty());
        // An account created with false logs in but fails as not verified with a real name; this
        // result is still passed to the game.
        assertEquals("fail/未实名制", toldResult());
        Activity screen = page.getActivity();
        // Two activities are started, and either may be the real-name page, so both urls are
        // joined before the check.
        String pages = shadowOf(screen).getNextStartedActivity().getStringExtra("url")
                + shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        assertTrue(pages.contains("/page/logshiming"));
    }

    @Test
    public void quickRegisterShowsTheNewAccountSavesTheScreenshotThenLogsIn() throws Exception {
        server.garbleNext("Register", 1); // an answer that is not JSON is told as a network failure
        // This first screen's quick register gets the garbled answer; the second openScreen below
        // tries again and succeeds.
        openScreen();
        await(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        QYTXUserLoginFragment page = page(openScreen(), QYTXUserLoginFragment.class);
        await(() -> page.accountInput.length() > 0);
        String name = page.accountInput.getText().toString();
        // The password field holds the password the server stored for the generated account.
        assertEquals(server.account(name).pwd, page.passwordInput.getText().toString());
        assertEquals("您的账号和密码已截图保存到图库", ShadowToast.getTextOfLatestToast());
        // One non-empty screenshot file is written under DCIM/Camera, and the first broadcast
        // carries that file's path.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertTrue(shots.length == 1 && shots[0].length() > 0);
        assertEquals(shots[0].getPath(), shadowOf(game.getApplication()).getBroadcastIntents().get(0).getData().getPath());
        assertTrue(told.isEmpty());
        // The game is told nothing until the delayed login runs, so the main looper is idled three
        // seconds to reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> !told.isEmpty());
        assertEquals(server.account(name).uid, told.get(0).getUid());
        assertEquals(name, slot1());
    }

    @Test
    public void autoLoginCountsThreeTicksAndLogsInUnlessCancelled() throws Exception {
        server.addAccount("alice", "pw1", true);
        // A saved account makes the screen open with the auto-login dialog, which sends no Login
        // while it is counting.
        new AccountStore(game).saveAccount("alice", "pw1", server.account("alice").uid);
        openScreen();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutiLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests("Login").isEmpty());
        await(() -> !told.isEmpty());
        assertEquals("success/", toldResult());
        // Auto-login sends the saved password.
        assertEquals("pw1", server.requests("Login").get(0).params.get("pwd"));

        accountPage();
        // accountPage settles its screen by cancelling the dialog, so the dialog is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Giving the cancelled countdown 3.5 seconds and idling the looper proves it sends
        // nothing; the only Login is the earlier auto-login.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests("Login").size());
    }

    @Test
    public void dropdownListsSavedAccountsNewestFirstPicksAndDeletes() throws Exception {
        server.addAccount("alice", "pw1", true);
        server.addAccount("bob", "pw2", true);
        // Each successful login saves its account, alice first and bob second.
        enter(accountPage(), "alice", "pw1");
        await(() -> told.size() == 1);
        QYTXUserLoginFragment page = accountPage();
        enter(page, "bob", "pw2");
        await(() -> told.size() == 2);

        // with no stored account the card cache that each login wrote brings every account back
        game.getSharedPreferences("qyaccount_file_name", 0).edit().clear().commit();
        // The page opened next runs with external-storage permission while it recovers accounts
        // from the card cache.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = accountPage();
        // The newest account, bob, is filled in with its password.
        assertEquals("bob/pw2", page.accountInput.getText() + "/" + page.passwordInput.getText());
        view(page.getView(), "pulldown").performClick();
        QYTXUserLoginFragment shown = page;
        await(() -> shown.accountPopup.isShowing());
        // The drop-down lists accounts newest first.
        assertEquals(Arrays.asList("bob", "alice"), page.accountNames);
        ListView list = view(page.accountPopup.getContentView(), "poplist");
        // Picking row 1 fills in alice's name and password.
        list.performItemClick(null, 1, 0);
        assertEquals("alice/pw1", page.accountInput.getText() + "/" + page.passwordInput.getText());
        // Deleting row 1 removes alice from the list and the store and clears the account field,
        // leaving bob in slot 1.
        page.accountAdapter.getView(1, null, list).findViewById(AppConfig.getResourceId(game, "ibcancel", "id")).performClick();
        assertEquals(Arrays.asList("bob"), page.accountNames);
        assertEquals("", page.accountInput.getText().toString());
        assertEquals("bob", slot1());
        assertEquals(1, new AccountStore(game).getAccountList().size());

        // with no stored account the card cache the delete rewrote brings the list back
        game.getSharedPreferences("qyaccount_file_name", 0).edit().clear().commit();
        page = accountPage();
        // The delete also rewrote the card cache, so only bob comes back.
        assertEquals("bob", slot1());
        assertEquals("bob/pw2", page.accountInput.getText() + "/" + page.passwordInput.getText());
    }
}
