package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class QYTXFloatView$2
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.mLlFloatMenu.setVisibility(8);
		floatView.turnToIntent(AppConfig.accountUrl);
	}

	QYTXFloatView$2(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
