package com.pellaro.activity;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.pellaro.fragment.LoginScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QytxLoginActivityTest extends LoginScreens {

    @Test
    public void backKeyTellsTheGameFailBackAndCloses() throws Exception {
        QytxLoginActivity screen = openScreen();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> !told.isEmpty());
        assertEquals("fail/back", toldResult());
        assertTrue(screen.isFinishing());
    }
}
