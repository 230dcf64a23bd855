/*
 * Background loop that posts a code-19 tick to the phone fragment's loginHandler about every 900
 * ms while countdownRunning stays true.
 */
package com.pellaro.fragment;

class PhoneLoginCountdownTask implements Runnable {
    final QYTXPhoneLoginFragment fragment;

    PhoneLoginCountdownTask(QYTXPhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The handler's case 19 clears this flag when the countdown ends, so the loop stops after
        // its current sleep.
        while (fragment.countdownRunning) {
            fragment.loginHandler.sendEmptyMessage(19);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
