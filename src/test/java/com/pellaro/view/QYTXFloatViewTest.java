package com.pellaro.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pellaro.activity.QytxKefuWebviewActitity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.push.PushManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.PlatformServer;
import stubs.SdkSession;

@RunWith(RobolectricTestRunner.class)
public class QYTXFloatViewTest {
    private PlatformServer server;
    private Activity game;
    private QYTXFloatView fv;

    @Before
    public void start() throws Exception {
        server = PlatformServer.start();
        game = SdkSession.login();
    }

    @After
    public void stop() {
        QYTXApi.onDestroy(game);
        PushManager.cancelPolling();
        server.stop();
    }

    private void resume() throws Exception {
        QYTXApi.onResume(game);
        Field f = QYTXApi.class.getDeclaredField("floatView");
        f.setAccessible(true);
        fv = (QYTXFloatView) f.get(null);
        ShadowLooper.idleMainLooper();
    }

    private View item(String id) {
        return fv.findViewById(AppConfig.getResourceId(game, id, "id"));
    }

    private String opened(Class<?> page) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private int drawn(String id, boolean background) {
        View v = item(id);
        return shadowOf(background ? v.getBackground() : ((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private int res(String name) {
        return AppConfig.getResourceId(game, name, "drawable");
    }

    @Test
    public void floatMenuAfterLogin() throws Exception {
        resume();
        assertTrue(fv.isAttachedToWindow());
        fv.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, fv.mLlFloatMenu.getVisibility());
        String[][] items = {{"tv_account", "user"}, {"tv_libao", "libao"}, {"tv_tuijian", "tuijian"},
                {"tv_shimingzhi", "shiming?uid=" + AppConfig.uid}};
        for (String[] it : items) {
            item(it[0]).performClick();
            assertEquals(server.url() + "/page/" + it[1], opened(QytxUserinfoActivity.class));
        }
        item("tv_kefu").performClick();
        assertEquals(server.url() + "/page/kefu", opened(QytxKefuWebviewActitity.class));
        assertEquals("0", AppConfig.kefuRedDot);
        QYTXApi.onPause(game);
        assertEquals(View.GONE, fv.getVisibility());
        QYTXApi.onDestroy(game);
        ShadowLooper.idleMainLooper();
        assertFalse(fv.isAttachedToWindow());
    }

    @Test
    public void itemsFollowInitFlagsAndEmptyUrlsAreRefused() throws Exception {
        AppConfig.libaoEnabled = "0";
        AppConfig.kefuEnabled = "0";
        AppConfig.tuijianUrl = "";
        resume();
        assertEquals(View.VISIBLE, item("tv_account").getVisibility());
        assertEquals(View.GONE, item("tv_libao").getVisibility());
        assertEquals(View.GONE, item("tv_kefu").getVisibility());
        assertEquals(View.VISIBLE, item("tv_tuijian").getVisibility());
        assertEquals(View.VISIBLE, item("tv_shimingzhi").getVisibility());
        item("tv_tuijian").performClick();
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void redDotsFollowServiceNewsAndRealName() throws Exception {
        resume();
        QYTXApi.onPause(game); // docks the logo and draws the dots: the init answer has service news
        ShadowLooper.idleMainLooper();
        assertEquals(res("qytx_floatleft_t"), drawn("float_view_icon_imageView", false));
        assertEquals(res("qytx_kefur"), drawn("tv_kefu", true));
        assertEquals(res("qytx_shimingt"), drawn("tv_shimingzhi", true));
        AppConfig.kefuRedDot = "0";
        QYTXApi.onPause(game);
        ShadowLooper.idleMainLooper();
        assertEquals(res("qytx_floatleft"), drawn("float_view_icon_imageView", false));
        AppConfig.shimingState = "0";
        QYTXApi.onPause(game);
        ShadowLooper.idleMainLooper();
        assertEquals(res("qytx_floatleft_t"), drawn("float_view_icon_imageView", false));
        assertEquals(res("qytx_shimingr"), drawn("tv_shimingzhi", true));
    }

    private void drag(float toX) {
        View logo = fv.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 200, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void draggingDocksToTheNearerSide() throws Exception {
        resume();
        int width = game.getResources().getDisplayMetrics().widthPixels;
        drag(width - 20);
        assertTrue(fv.mIsRight);
        assertEquals(width, fv.mWmParams.x);
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) fv.mIvFloatLogo.getLayoutParams()).gravity);
        drag(width / 2 - 40);
        assertFalse(fv.mIsRight);
        assertEquals(0, fv.mWmParams.x);
        assertEquals(Gravity.LEFT, ((FrameLayout.LayoutParams) fv.mIvFloatLogo.getLayoutParams()).gravity);
    }
}
