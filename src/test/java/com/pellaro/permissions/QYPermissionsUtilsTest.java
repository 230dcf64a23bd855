/*
 * Checks the permission flow built on QytxPermissionActivity: requestPermission records the
 * permissions and listener, then the activity is built and its permission result decides which
 * listener method runs. The listener appends to one StringBuilder, so the assertions read the
 * whole sequence of answers across three requests in a single test.
 */
package com.pellaro.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.pellaro.activity.QytxPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QYPermissionsUtilsTest {
    private final StringBuilder answers = new StringBuilder();
    private final QYIPermissionsResult listener = new QYIPermissionsResult() {
        public void passPermissons() { answers.append("pass;"); }
        public void forbitPermissons() { answers.append("forbit;"); }
    };

    /**
     * requestPermission is called first so that the built activity has a pending request and
     * listener; setup then drives the activity through create, start and resume.
     */
    private Activity open(String... permissions) {
        QytxPermissionActivity.requestPermission(RuntimeEnvironment.getApplication(), permissions, listener);
        ActivityController<QytxPermissionActivity> c = Robolectric.buildActivity(QytxPermissionActivity.class).setup();
        return c.get();
    }

    @Test
    public void answersAfterTheUserAndClosesThePage() {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Activity denied = open(asked);
        // No answer yet: the activity waits for onRequestPermissionsResult instead of answering
        // while it opens.
        assertEquals("", answers.toString());
        // Request code 100 is used here; a single denied entry is enough for forbitPermissons, and
        // the activity finishes after answering.
        denied.onRequestPermissionsResult(100, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("forbit;", answers.toString());
        assertTrue(denied.isFinishing());

        Activity granted = open(asked);
        granted.onRequestPermissionsResult(100, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("forbit;pass;", answers.toString());

        // Once the app already holds both permissions, opening the page answers pass at once and
        // finishes without any result callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Activity already = open(asked);
        assertEquals("forbit;pass;pass;", answers.toString());
        assertTrue(already.isFinishing());
    }
}
