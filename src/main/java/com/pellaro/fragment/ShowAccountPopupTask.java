/*
 * Timer task that asks the login fragment's handler to show the saved-account dropdown, posting
 * code 14 instead of touching the popup from the timer's own thread.
 */
package com.pellaro.fragment;

import android.os.Message;

import java.util.TimerTask;

class ShowAccountPopupTask extends TimerTask {
    final QYTXUserLoginFragment fragment;

    ShowAccountPopupTask(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 14;
        fragment.loginHandler.sendMessage(message);
    }
}
