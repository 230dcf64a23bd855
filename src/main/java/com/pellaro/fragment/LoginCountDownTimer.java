/*
 * Countdown timer that ignores its ticks and, once millisInFuture has elapsed, asks the user login
 * fragment to show its login dialog.
 */
package com.pellaro.fragment;

import android.os.CountDownTimer;

class LoginCountDownTimer extends CountDownTimer {
    final QYTXUserLoginFragment fragment;

    public LoginCountDownTimer(QYTXUserLoginFragment fragment, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.showLoginDialog();
    }

    /**
     * No work per tick; only onFinish acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
