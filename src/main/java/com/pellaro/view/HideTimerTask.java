/*
 * Posts message 1 to the float view's handler, because the timer thread must not touch views.
 */
package com.pellaro.view;

import java.util.TimerTask;

/**
 * 悬浮窗无操作一段时间后，通知主线程把图标收到屏幕边缘（FloatHandler 处理消息 1）
 */
class HideTimerTask extends TimerTask {
	final QYTXFloatView floatView;

	HideTimerTask(QYTXFloatView floatView) {
		this.floatView = floatView;
	}

	@Override
	public void run() {
		floatView.mTimerHandler.sendEmptyMessage(1);
	}
}
