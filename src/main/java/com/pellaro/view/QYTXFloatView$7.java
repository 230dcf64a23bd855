package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class QYTXFloatView$7
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.turnToIntent(AppConfig.shimingUrl);
		floatView.mLlFloatMenu.setVisibility(8);
	}

	QYTXFloatView$7(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
