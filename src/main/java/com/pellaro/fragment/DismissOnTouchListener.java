/*
 * Closes the account dropdown on any touch of the view it is attached to.
 */
package com.pellaro.fragment;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
    final QYTXUserLoginFragment fragment;

    DismissOnTouchListener(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.accountPopup.isShowing()) {
            fragment.accountPopup.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
