// Stand-in for the one-key sign-in service's click listener of a custom view on its auth page
// (the service is not served).
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
