/*
 * Tests the phone page of the login screen, reached by settling the login screen and pressing its
 * phone button. The first test takes a new number through getting a code, the countdown, and
 * logging in with the code the server sent, then logs in with a code a second time. The second
 * test checks that an empty number, an empty code, an unticked agreement and a wrong code are each
 * refused before the game is told anything.
 */
package com.pellaro.fragment;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.utils.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QYTXPhoneLoginFragmentTest extends LoginScreens {
    private static final String PHONE = "13900000001";

    private QYTXPhoneLoginFragment phonePage() throws Exception {
        // Each call opens a new login screen, so the second phonePage in a test starts from a
        // fresh screen after the first one finished.
        QytxLoginActivity screen = settledScreen();
        view(screen.getWindow().getDecorView(), "bt_phone_login").performClick();
        QYTXPhoneLoginFragment page = page(screen, QYTXPhoneLoginFragment.class);
        // The page switch is not shown at once, so this waits for the phone page's view to appear.
        await(() -> page.getView().isShown());
        return page;
    }

    /**
     * All three inputs are set on every call, so no value from an earlier attempt lingers.
     */
    private static void enter(QYTXPhoneLoginFragment page, String phone, String code, boolean agree) {
        ((EditText) view(page.getView(), "et_iphone")).setText(phone);
        ((EditText) view(page.getView(), "et_code")).setText(code);
        ((CheckBox) view(page.getView(), "pitchoncb")).setChecked(agree);
    }

    @Test
    public void codeLoginRegistersThePhoneThenLogsItInWithCodes() throws Exception {
        QYTXPhoneLoginFragment page = phonePage();
        Button getCode = view(page.getView(), "bt_getcode");
        enter(page, PHONE, "", true);
        getCode.performClick();
        // The button is disabled as soon as it is clicked, before the server answers.
        assertFalse(getCode.isClickable());
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts with the button reading 60 seconds.
        assertEquals("发送60秒", getCode.getText().toString());
        // Setting the countdown field to 59 lets the button become clickable again with its
        // get-code label without waiting out the full minute.
        page.countdown = 59;
        await(() -> getCode.isClickable() && "获取验证码".equals(getCode.getText().toString()));

        // server.smsCode returns the code the server sent to this number.
        enter(page, PHONE, server.smsCode(PHONE), true);
        view(page.getView(), "bt_login").performClick();
        await(() -> !told.isEmpty());
        assertEquals("success", told.get(0).getResult());
        assertEquals(server.account(PHONE).uid, told.get(0).getUid());
        // Slot qyaccount_1 holds the phone number as the saved account name.
        assertEquals(PHONE, new AccountStore(game).readPref("qyaccount_file_name", "qyaccount_1"));
        assertTrue(page.getActivity().isFinishing());

        page = phonePage();
        enter(page, PHONE, "", true);
        view(page.getView(), "bt_getcode").performClick();
        // A final copy of page, so the lambda below can read it.
        QYTXPhoneLoginFragment again = page;
        // Once the number has an account, getting a code switches the page into codeLoginMode.
        await(() -> again.codeLoginMode);
        page.countdownRunning = false;
        enter(page, PHONE, server.smsCode(PHONE), true);
        view(page.getView(), "bt_login").performClick();
        await(() -> told.size() == 2);
        assertEquals("success", told.get(1).getResult());
        // The second login carries the account's token and the session key S1.
        assertEquals(server.account(PHONE).token + "/S1", told.get(1).getGametoken() + "/" + told.get(1).getSessid());
        // The code login reaches the server as a Login request with type 1.
        assertEquals("1", server.requests("Login").get(0).params.get("type"));
    }

    @Test
    public void emptyNumberEmptyCodeUncheckedAgreementAndWrongCodeAreRefused() throws Exception {
        QYTXPhoneLoginFragment page = phonePage();
        View login = view(page.getView(), "bt_login");
        enter(page, "", "1234", true);
        view(page.getView(), "bt_getcode").performClick();
        // An empty number is refused both for getting a code and for logging in.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Clears recorded toasts so each assertion below reads only the toast from its own click.
        ShadowToast.reset();
        enter(page, PHONE, "", true);
        login.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        enter(page, PHONE, "1234", false);
        login.performClick();
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the server: no SMS was requested, and the one Register is
        // the quick register made while the screen settled.
        assertTrue(server.requests("RequestSMS").isEmpty());
        assertEquals(1, server.requests("Register").size());
        enter(page, PHONE, "0", true);
        login.performClick();
        // A wrong code gets past the local checks and is refused by the server's answer.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(told.isEmpty());
    }
}
