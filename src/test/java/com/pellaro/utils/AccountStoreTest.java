/*
 * Exercises AccountStore's remembered-account slots through save and remove, reading the list back
 * as names in slot order.
 */
package com.pellaro.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    /**
     * Each slot is a Map; only its account entry is collected, keeping list order.
     */
    private static List<String> names(AccountStore store) {
        List<String> names = new ArrayList<String>();
        for (Object slot : store.getAccountList())
            names.add((String) ((Map) slot).get("account"));
        return names;
    }

    @Test
    public void slotsRotateNewestFirstMoveAndCloseGaps() {
        AccountStore store = new AccountStore(RuntimeEnvironment.getApplication());
        store.saveAccount("a", "pa", "1");
        store.saveAccount("b", "pb", "2");
        store.saveAccount("c", "pc", "3");
        assertEquals(Arrays.asList("c", "b", "a"), names(store));
        // A fourth save pushes out the oldest, a, so at most three accounts are kept.
        store.saveAccount("d", "pd", "4");
        assertEquals(Arrays.asList("d", "c", "b"), names(store));

        // Saving an existing name moves it to the front with its new password and uid instead of
        // adding a duplicate.
        store.saveAccount("b", "pb2", "2");
        assertEquals(Arrays.asList("b", "d", "c"), names(store));
        Map first = (Map) store.getAccountList().get(0);
        assertEquals("pb2", first.get("password"));
        assertEquals("2", first.get("uid"));
        // The raw preference for slot 1 differs from the plain password, so getAccountList decodes
        // what it reads.
        assertNotEquals("pb2", store.readPref("qyaccount_file_name", "qypassword_1"));

        // Removing from the middle closes the gap: c moves up and keeps its password.
        store.removeAccount("d");
        assertEquals(Arrays.asList("b", "c"), names(store));
        assertEquals("pc", ((Map) store.getAccountList().get(1)).get("password"));
        store.removeAccount("b");
        store.removeAccount("c");
        assertFalse(store.hasAccount());
    }
}
