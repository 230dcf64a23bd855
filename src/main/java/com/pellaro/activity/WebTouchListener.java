package com.pellaro.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 支付网页触摸时取得焦点，使页面中的输入框可以弹出键盘
 */
class WebTouchListener implements View.OnTouchListener {
	final QytxPaywebActivity activity;

	WebTouchListener(QytxPaywebActivity activity) {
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
		return false;
	}
}
