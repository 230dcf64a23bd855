/*
 * Tests the register page of the login screen, reached through the account page's register button
 * or switchFragment(2). The first test checks that back and register swap the two pages and that
 * the agreement button opens AppConfig.agreementUrl. It also checks that registering logs the game
 * in, saves the name and closes the screen, even when the screen is destroyed before the server
 * answers. The second test checks that empty fields, an unticked agreement and a taken name are
 * refused without telling the game.
 */
package com.pellaro.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.utils.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QYTXUserRegisterFragmentTest extends LoginScreens {

    /**
     * Fills all three inputs and clicks register, so each call is one registration attempt.
     */
    private static void register(View page, String name, String pwd, boolean agree) {
        ((EditText) view(page, "et_user")).setText(name);
        ((EditText) view(page, "et_password")).setText(pwd);
        ((CheckBox) view(page, "pitchoncb")).setChecked(agree);
        view(page, "bt_useregister").performClick();
    }

    @Test
    public void registerFromTheLoginScreenLogsInSavesAndCloses() throws Exception {
        AppConfig.agreementUrl = server.url() + "/page/agreement";
        QytxLoginActivity screen = settledScreen();
        QYTXUserLoginFragment login = page(screen, QYTXUserLoginFragment.class);
        view(login.getView(), "bt_register").performClick();
        await(() -> page(screen, QYTXUserRegisterFragment.class) != null);
        View page = page(screen, QYTXUserRegisterFragment.class).getView();
        view(page, "bt_back_login").performClick();
        // Back hides the register page and shows the account page; the same page view is shown
        // again when register is pressed.
        await(() -> login.getView().isShown() && !page.isShown());
        view(login.getView(), "bt_register").performClick();
        await(() -> page.isShown() && !login.getView().isShown());
        view(page, "bt_agreement").performClick();
        assertEquals(AppConfig.agreementUrl, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        register(page, "carol", "pw3", true);
        await(() -> !told.isEmpty());
        assertEquals("success", told.get(0).getResult());
        assertEquals(server.account("carol").uid, told.get(0).getUid());
        // The registered name is saved in slot qyaccount_1.
        assertEquals("carol", new AccountStore(screen).readPref("qyaccount_file_name", "qyaccount_1"));
        assertTrue(screen.isFinishing());

        QytxLoginActivity left = settledScreen();
        // switchFragment(2) opens the register page directly, without the register button.
        left.switchFragment(2);
        await(() -> page(left, QYTXUserRegisterFragment.class) != null);
        synchronized (server) { // the answer waits until the player has left the screen
            register(page(left, QYTXUserRegisterFragment.class).getView(), "erin", "pw4", true);
            // The screen is destroyed inside the block, before the answer can arrive; the game is
            // still told erin's login afterwards.
            screenController.pause().stop().destroy();
        }
        await(() -> told.size() == 2);
        assertEquals(server.account("erin").uid, told.get(1).getUid());
    }

    @Test
    public void emptyFieldsUncheckedAgreementAndTakenNameAreRefused() throws Exception {
        server.addAccount("carol", "pw3", true);
        QytxLoginActivity screen = settledScreen();
        screen.switchFragment(2);
        await(() -> page(screen, QYTXUserRegisterFragment.class) != null);
        View page = page(screen, QYTXUserRegisterFragment.class).getView();
        register(page, "", "pw", true);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        register(page, "dave", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        register(page, "dave", "pw", false);
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        // The refusals send nothing; the one Register is the quick register made while the screen
        // settled.
        assertEquals(1, server.requests("Register").size());
        register(page, "carol", "pw", true);
        // A taken name passes the local checks and is refused by the server's answer.
        await(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(told.isEmpty());
    }
}
