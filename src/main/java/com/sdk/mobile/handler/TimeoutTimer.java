package com.sdk.mobile.handler;

import android.os.CountDownTimer;

/**
 * Fails the handler's flow when no answer has come within the timeout. Runs on the thread that
 * made the handler (the main thread), where the answers are delivered too.
 */
class TimeoutTimer extends CountDownTimer {
    static final int TIMEOUT_CODE = 201002;
    private final MobileHandler handler;

    TimeoutTimer(MobileHandler handler, long millis) {
        // The interval equals the whole timeout, so no tick comes before the finish; only onFinish
        // matters.
        super(millis, millis);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // If the timer is not cancelled when an answer arrives, this still fails the flow after
        // it.
        handler.notifyFailed(1, TIMEOUT_CODE, "请求超时");
    }
}
