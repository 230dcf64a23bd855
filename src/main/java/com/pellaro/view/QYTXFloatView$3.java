package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class QYTXFloatView$3
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		AppConfig.kefuRedDot = "0";
		floatView.mTvKefu.setBackgroundResource(AppConfig.getResourceId(floatView.mContext,"qytx_kefut", "drawable"));
		floatView.turnToIntentKf(AppConfig.kefuUrl);
		floatView.mLlFloatMenu.setVisibility(8);
	}

	QYTXFloatView$3(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
