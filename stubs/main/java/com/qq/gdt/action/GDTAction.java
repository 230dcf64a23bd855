// Stand-in for the ad conversion reporting library's GDTAction (not served): it accepts each
// action and logs it.
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.i("GDTAction", actionType + (actionParam == null ? "" : " " + actionParam));
    }
}
