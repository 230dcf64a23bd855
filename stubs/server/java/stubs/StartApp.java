/*
 * Start example, not a stand-in: runs the launcher com.raldeto.king.MainActivity under Robolectric
 * with the stand-in servers (PlatformServer for the SDK platform, GameCenterServer on port 8008 for
 * game-center.example, which the JVM's hosts file maps to 127.0.0.1), grants the permissions, plays
 * the game page's part (Robolectric runs no page script: the page says it has loaded and asks for a
 * login) and the player's (logs in with the account the login screen made), and prints what the
 * screen shows. Its name keeps it out of the default test run:
 *   mvn -B -q test -Dtest=StartApp
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxPermissionActivity;
import com.raldeto.king.MainActivity;
import com.raldeto.king.YAPlatform;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private MainActivity activity;

    private View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private String shown(String id) {
        return view(activity, id).getVisibility() == View.VISIBLE ? "shown" : "gone";
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        final Intent[] intent = new Intent[1];
        Await.until(() -> {
            for (Intent next; intent[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) intent[0] = next;
            }
            return intent[0] != null;
        });
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    @Test
    public void start() throws Exception {
        PlatformServer platform = PlatformServer.start();
        GameCenterServer gameCenter = GameCenterServer.start(GameCenterServer.PORT);
        CrashReport.setServerUrl(platform.url() + "/rqd/async"); // crash reports stay on this machine
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            activity = controller.get();
            System.out.println("splash: " + shown("ya_rlSplash"));
            controller.start().postCreate(null).resume().visible();
            System.out.println("splash after its 2 s fade-in: " + shown("ya_rlSplash"));
            System.out.println("loading tips: " + ((TextView) view(activity, "ya_tvTips")).getText()
                    + " (" + shown("ya_rlLoading") + ")");
            String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(activity.getApplication()).grantPermissions(permissions);
            activity.onRequestPermissionsResult(200, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            System.out.println("permissions asked: " + Arrays.toString(permissions) + ", granted");
            open(QytxPermissionActivity.class);
            final WebView webView = (WebView) view(activity, "ya_webview");
            Await.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
            System.out.println("SDK init: " + platform.requests("SdkInit").size() + " request to the platform stand-in");
            System.out.println("page opened: " + shadowOf(webView).getLastLoadedUrl());

            YAPlatform js = (YAPlatform) shadowOf(webView).getJavascriptInterface("AndroidJS");
            js.gameLoaded();
            Await.until(() -> view(activity, "ya_rlLoading").getVisibility() == View.GONE);
            System.out.println("page says it has loaded: loading view " + shown("ya_rlLoading"));
            js.login("{\"custom\":\"start\"}");
            final Activity login = open(QytxLoginActivity.class);
            final TextView name = (TextView) view(login, "et_use");
            Await.until(() -> name.getText().length() > 0);
            System.out.println("page asks to log in: SDK login screen, account made for the player: " + name.getText());
            View form = (View) view(login, "et_password").getParent();
            form.findViewById(login.getResources().getIdentifier("bt_login", "id", login.getPackageName())).performClick();
            Await.until(() -> shadowOf(webView).getLastLoadedUrl().contains("loginResult"));
            System.out.println("bridge answered: " + shadowOf(webView).getLastLoadedUrl());
            controller.pause().stop().destroy();
        } finally {
            platform.stop();
            gameCenter.stop();
        }
    }
}
