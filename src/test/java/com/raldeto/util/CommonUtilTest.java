package com.raldeto.util;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /** the page comes only from a channel answer that is JSON with a gameUrl; sdk=true in any case */
    @Test
    public void gameUrlAndSdkSetting() {
        CommonUtil.setInitDatas("{\"gameUrl\":\"http://g/index.html\"}");
        assertEquals("http://g/index.html", CommonUtil.getGameUrl());
        // A non-JSON answer clears the URL that was set before.
        CommonUtil.setInitDatas("<html>busy</html>");
        assertNull(CommonUtil.getGameUrl());
        CommonUtil.setInitDatas("{\"channel\":\"c1\"}");
        assertNull(CommonUtil.getGameUrl());
        // sdk is compared ignoring case, and a missing key means false.
        CommonUtil.setParams(Collections.singletonMap("sdk", "TRUE"));
        assertTrue(CommonUtil.hasSdk());
        CommonUtil.setParams(Collections.<String, String>emptyMap());
        assertFalse(CommonUtil.hasSdk());
    }
}
