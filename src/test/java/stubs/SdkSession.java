package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.chuanglan.shanyan_sdk.a_2;
import com.pellaro.activity.QytxPermissionActivity;
import com.pellaro.common.*;
import com.pellaro.config.AppConfig;
import com.pellaro.push.*;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.robolectric.Robolectric;

/** Runs the SDK init and a one-key login against the platform stand-in, as the game does. */
public final class SdkSession implements InitListener {
    public void Success(String msg) { }

    public void fail(String msg) { }

    /** the game's activity after init and login */
    public static Activity login() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PushManager.cancelPolling();
        AppConfig.initFinished = AppConfig.loggedIn = false;
        AppConfig.deviceInfo = "";
        QYTXApi.initInterface(game, 7, "key", new SdkSession());
        Robolectric.buildActivity(QytxPermissionActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        Await.until(() -> AppConfig.initFinished);
        a_2.testOneKeyToken("token" + System.nanoTime());
        QYTXApi.login(game, 7, "key", new ApiListenerInfo());
        Await.until(() -> AppConfig.loggedIn);
        a_2.testOneKeyToken(null);
        Await.until(() -> shadowOf(game).getNextStartedActivity() != null); // the login's notice page
        return game;
    }

    /** whether the push scheduler still runs */
    public static boolean polling() throws Exception {
        Field instance = PendingIntentScheduler.class.getDeclaredField("instance");
        Field executor = PendingIntentScheduler.class.getDeclaredField("executor");
        instance.setAccessible(true);
        executor.setAccessible(true);
        return !((ExecutorService) executor.get(instance.get(null))).isShutdown();
    }
}
