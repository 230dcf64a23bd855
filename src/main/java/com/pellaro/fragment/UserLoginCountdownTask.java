/*
 * Background loop that posts a code-51 tick to the login fragment's handler about every 900 ms
 * while dialogEnabled stays true.
 */
package com.pellaro.fragment;

class UserLoginCountdownTask implements Runnable {
    final QYTXUserLoginFragment fragment;

    UserLoginCountdownTask(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // UserLoginHandler clears dialogEnabled after enough ticks, so the loop ends after its
        // current sleep.
        while (fragment.dialogEnabled) {
            fragment.loginHandler.sendEmptyMessage(51);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
