/*
 * Writes one user to SessionCache, reads it back as user0, then ages the backing file on external
 * storage by eight days so that isCacheValid turns false.
 */
package com.pellaro.utils;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionCacheTest {

    @Test
    public void writtenUsersReadBackUntilTheFileExpires() {
        SessionCache cache = new SessionCache();
        cache.writeCache("a", "pa", "1", "");
        assertTrue(cache.isCacheValid());
        Map users = cache.readUserMap();
        assertEquals("a:pa:1", users.get("user0"));
        assertEquals(1, users.size());

        File file = new File(Environment.getExternalStorageDirectory(), "qytx/qiyutx");
        // 8L keeps the arithmetic in long: eight days is 691,200,000 ms.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        assertFalse(cache.isCacheValid());
    }
}
