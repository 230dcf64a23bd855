/*
 * Requests focus for the touched view on press and release only, and only when it lacks focus.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 网页触摸时取得焦点，使页面中的输入框可以弹出键盘
 */
class WebTouchListener implements View.OnTouchListener {
	final Activity activity;

	WebTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;

		default:
			break;
		}
		// False leaves the touch to the view, so scrolling and clicks still work.
		return false;
	}
}
