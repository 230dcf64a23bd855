package com.pellaro.common;

/**
 * Result listener of login and payment. The game overrides onSuccess; the default does nothing.
 */
public class ApiListenerInfo {

    /**
     * QYTXApi's handler calls this on the main thread with the message's obj.
     */
    public void onSuccess(Object obj) {
    }
}
