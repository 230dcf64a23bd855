// Stand-in for the one-key sign-in service's auth page settings "a" (obfuscated name; the service
// is not served). It keeps what its builder (d) was given: each setting under its setter, and the
// custom views with their click listeners.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.List;
import java.util.Map;

public class a {
    public final Map<String, Object> settings;
    public final List<View> customViews;
    public final List<ShanYanCustomInterface> customClicks;

    a(Map<String, Object> settings, List<View> customViews, List<ShanYanCustomInterface> customClicks) {
        this.settings = settings;
        this.customViews = customViews;
        this.customClicks = customClicks;
    }
}
