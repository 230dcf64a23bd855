// Stand-in for the support library's FragmentActivity (not served): hands fragments to the framework's manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // This makes a new wrapper on each call, whereas the support library returns the same
        // manager every time.
        return new FragmentManager(getFragmentManager());
    }
}
