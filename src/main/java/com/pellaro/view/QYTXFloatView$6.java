package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class QYTXFloatView$6
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.turnToIntent(AppConfig.tuijianUrl);
		floatView.mLlFloatMenu.setVisibility(8);
	}

	QYTXFloatView$6(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
