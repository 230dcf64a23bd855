/*
 * Runs on the main looper, so timer threads can request view changes they may not make themselves.
 */
package com.pellaro.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pellaro.config.AppConfig;

/**
 * 悬浮窗主线程消息：1 为 HideTimerTask 的定时收起（只在 mCanHide 时收起一次），
 * 100 为 hide() 发出的收起图标。收起时关闭菜单，图标换成贴边样式并变淡，
 * 再按红点状态刷新图标。
 */
class FloatHandler extends Handler {
	final QYTXFloatView floatView;

	FloatHandler(QYTXFloatView floatView) {
		super(Looper.getMainLooper());
		this.floatView = floatView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The flag is reset before hiding, so a repeated timer message cannot hide the logo
			// again until mCanHide is set once more.
			if (floatView.mCanHide) {
				floatView.mCanHide = false;
				hideLogo();
			}
			break;
		case 100:
			hideLogo();
			break;
		default:
			break;
		}
	}

	private void hideLogo() {
		try {
			floatView.mLlFloatMenu.setVisibility(View.GONE);
			floatView.mIvFloatLogo.setImageResource(AppConfig.getResourceId(floatView.mContext,
					floatView.mIsRight ? "qytx_floatright" : "qytx_floatleft", "drawable"));
			floatView.setReddot();
			floatView.mWmParams.alpha = 0.7f;
			// The window layout must be updated for the new alpha and image to show on the
			// floating window.
			floatView.mWindowManager.updateViewLayout(floatView, floatView.mWmParams);
		} catch (Exception e) {
		}
	}
}
