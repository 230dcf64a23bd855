/*
 * Tests one-key login on top of LoginScreens, using its game activity, server, told list, and
 * login and await helpers. A token mapped to a phone number on the server is handed to a_2 before
 * login, and the test checks the reported result, the stored account and the user page. Any other
 * result code given to OneKeyLoginListener falls back to the login screen, and the one-key page is
 * built for both portrait and landscape.
 */
package com.pellaro.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.chuanglan.shanyan_sdk.a_2;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.fragment.LoginScreens;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.utils.AccountStore;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QytxSdkTest extends LoginScreens {

    /**
     * Waits for an activity start, then takes it off the queue, so the next call sees only later
     * starts.
     */
    private Intent started() throws Exception {
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void oneKeyTokenLogsInSavesTheAccountAndOpensTheUserPage() throws Exception {
        server.addAccount("13800000000", "p1", true);
        server.mapToken("tok", "13800000000");
        // Set before login so that the one-key flow passes this token on; the server maps it to
        // the account added above.
        a_2.testOneKeyToken("tok");
        login();
        await(() -> !told.isEmpty());
        LoginMessageinfo msg = told.get(0);
        assertEquals("success", msg.getResult());
        assertEquals(server.account("13800000000").uid, msg.getUid());
        assertEquals(server.account("13800000000").token, msg.getGametoken());
        assertEquals("tok", server.requests("shanyan").get(0).params.get("token"));
        // The phone number is saved as the first stored account, under slot key qyaccount_1.
        assertEquals("13800000000", new AccountStore(game).readPref("qyaccount_file_name", "qyaccount_1"));
        Intent page = started();
        assertEquals(QytxUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/notice"));
        // A finished login leaves the one-key page closed.
        assertFalse(a_2.a().authPageOpen);
    }

    @Test
    public void anyOtherOneKeyCodeOpensTheLoginScreenAfterASecond() throws Exception {
        // 1011 is a code other than success; nothing starts at once, and started then waits for
        // the login screen that follows.
        new OneKeyLoginListener(game).a(1011, "user cancelled");
        assertNull(shadowOf(game).peekNextStartedActivity());
        assertEquals(QytxLoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void portraitAndLandscapeBuildTheirPageFromExistingArt() throws Exception {
        for (String orientation : new String[] {"port", "land"}) {
            RuntimeEnvironment.setQualifiers(orientation);
            // Cleared so that each orientation's login builds a new uiConfig.
            a_2.a().uiConfig = null;
            login();
            assertNotNull(orientation, a_2.a().uiConfig);
            Map<String, Object> set = a_2.a().uiConfig.settings;
            assertTrue(set.get("b(Drawable)") instanceof Drawable);
            // The third value of the dialog setting is 400 in portrait and 240 in landscape.
            assertEquals(orientation.equals("port") ? 400 : 240, ((Object[]) set.get("a(dialog)"))[2]);
        }
    }
}
