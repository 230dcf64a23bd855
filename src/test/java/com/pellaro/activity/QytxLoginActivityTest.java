/*
 * Robolectric test that the login screen survives being recreated, and that the back key then
 * reports fail/back before the screen closes.
 */
package com.pellaro.activity;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.pellaro.fragment.LoginScreens;
import com.pellaro.fragment.QYTXUserLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QytxLoginActivityTest extends LoginScreens {

    @Test
    public void recreatedScreenRebuildsItsPagesAndBackKeyTellsTheGameFailBackAndCloses() throws Exception {
        openScreen();
        QytxLoginActivity screen = screenController.recreate().get(); // as after a process death
        // The recreated screen must rebuild the user-login page.
        assertNotNull(page(screen, QYTXUserLoginFragment.class));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The result reaches told asynchronously, so the test waits for it before asserting.
        await(() -> !told.isEmpty());
        assertEquals("fail/back", toldResult());
        assertTrue(screen.isFinishing());
    }
}
