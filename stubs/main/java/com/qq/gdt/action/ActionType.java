// Stand-in for the ad conversion reporting library's action names (not served).
package com.qq.gdt.action;

public class ActionType {
    public static final String COMPLETE_ORDER = "COMPLETE_ORDER";
}
