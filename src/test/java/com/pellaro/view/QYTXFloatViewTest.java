/*
 * Tests the floating menu that the SDK lays over the game's activity once init and login have
 * finished. Each test starts a local platform server and signs in through SdkSession, then calls
 * resume, which calls QYTXApi.onResume and picks up the menu view. The tests then check where each
 * menu item leads and which drawables mark news and real-name state. They also check how init
 * flags hide items and how dragging the logo docks it to a screen edge.
 */
package com.pellaro.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.pellaro.activity.*;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.push.PushManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class QYTXFloatViewTest {
    private PlatformServer server;
    private Activity game;
    private QYTXFloatView fv;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        game = SdkSession.login();
        resume();
    }

    private void resume() throws Exception {
        QYTXApi.onResume(game);
        // The menu is kept in a private static field of QYTXApi, so it is read by reflection;
        // get(null) works only because the field is static.
        java.lang.reflect.Field f = QYTXApi.class.getDeclaredField("floatView");
        f.setAccessible(true);
        fv = (QYTXFloatView) f.get(null);
        // Runs any tasks that the resume posted to the main looper, so the view is settled before
        // a test reads it.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        QYTXApi.onDestroy(game);
        PushManager.cancelPolling();
        server.stop();
    }

    private View item(String id) {
        // Views are looked up by resource name, resolved with type "id" in the game's context.
        return fv.findViewById(AppConfig.getResourceId(game, id, "id"));
    }

    private void assertDrawn(String drawable, String id) {
        View v = item(id);
        // Pending redraws run first, so the drawable read below is the current one.
        ShadowLooper.idleMainLooper();
        // An ImageView is compared by its image and any other view by its background, using the
        // resource id that the drawable was built from.
        assertEquals(AppConfig.getResourceId(game, drawable, "drawable"), shadowOf(v instanceof ImageView
                ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId());
    }

    @Test
    public void floatMenuAfterLogin() throws Exception {
        assertTrue(fv.isAttachedToWindow());
        // The first child is the logo, and clicking it opens the menu.
        fv.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, fv.mLlFloatMenu.getVisibility());
        // The array holds pairs of an item id and the page path it should open; the real-name page
        // carries the signed-in uid.
        String[] pages = {"tv_account", "user", "tv_libao", "libao", "tv_tuijian", "tuijian",
                "tv_shimingzhi", "shiming?uid=" + AppConfig.uid, "tv_kefu", "kefu"};
        for (int i = 0; i < pages.length; i += 2) {
            item(pages[i]).performClick();
            Intent page = shadowOf(game).getNextStartedActivity();
            // The pairs at i = 0, 2, 4 and 6 open QytxUserinfoActivity, and the last pair at i = 8
            // (customer service) opens QytxKefuWebviewActitity.
            assertEquals((i < 8 ? QytxUserinfoActivity.class : QytxKefuWebviewActitity.class).getName(),
                    page.getComponent().getClassName());
            assertEquals(server.url() + "/page/" + pages[i + 1], page.getStringExtra("url"));
        }
        // Opening the customer-service page leaves kefuRedDot at "0".
        assertEquals("0", AppConfig.kefuRedDot);
    }

    @Test
    public void redDotsFollowNewsAndRealName() throws Exception {
        QYTXApi.onPause(game); // init: service news; login: real-named
        // Both marks are on here, so the logo shows qytx_floatleft_t.
        assertDrawn("qytx_floatleft_t", "float_view_icon_imageView");
        assertDrawn("qytx_kefur", "tv_kefu");
        assertDrawn("qytx_shimingt", "tv_shimingzhi");
        AppConfig.kefuRedDot = "0";
        QYTXApi.onPause(game);
        // With the service mark cleared and real-name done, the logo falls back to plain
        // qytx_floatleft.
        assertDrawn("qytx_floatleft", "float_view_icon_imageView");
        // Dropping the real-name state alone brings the marked logo back.
        AppConfig.shimingState = "0";
        QYTXApi.onPause(game);
        assertDrawn("qytx_floatleft_t", "float_view_icon_imageView");
        assertDrawn("qytx_shimingr", "tv_shimingzhi");
    }

    @Test
    public void itemsFollowInitFlagsAndEmptyUrlsAreRefused() throws Exception {
        AppConfig.libaoEnabled = AppConfig.kefuEnabled = "0";
        AppConfig.tuijianUrl = "";
        // The view is destroyed and then built again by resume, so the changed flags apply to a
        // fresh menu.
        QYTXApi.onDestroy(game);
        resume();
        assertEquals(View.VISIBLE, item("tv_account").getVisibility());
        assertEquals(View.GONE, item("tv_libao").getVisibility());
        assertEquals(View.GONE, item("tv_kefu").getVisibility());
        // The recommend item stays visible even with an empty URL; clicking it shows a toast and
        // starts no activity.
        assertEquals(View.VISIBLE, item("tv_tuijian").getVisibility());
        item("tv_tuijian").performClick();
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void draggingDocksToTheNearerSide() {
        int width = game.getResources().getDisplayMetrics().widthPixels;
        // The first target lies right of the middle and the second lies left of it.
        for (int toX : new int[] {width - 20, width / 2 - 40}) {
            int[][] events = {{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, toX, 200},
                    {MotionEvent.ACTION_UP, toX, 200}};
            for (int[] e : events) {
                // The arguments are downTime, eventTime, action, x, y and metaState.
                fv.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
            }
            // For example, with a width of 480, toX 460 is greater than 240, so the logo docks at
            // x 480 with RIGHT gravity, while toX 200 docks at 0 with LEFT gravity.
            assertEquals(toX > width / 2 ? width : 0, fv.mWmParams.x);
            assertEquals(toX > width / 2 ? Gravity.RIGHT : Gravity.LEFT,
                    ((FrameLayout.LayoutParams) fv.mIvFloatLogo.getLayoutParams()).gravity);
        }
    }
}
