package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class QYTXFloatView$5
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		AppConfig.libaoRedDot = "0";
		floatView.mTvLibao.setBackgroundResource(AppConfig.getResourceId(floatView.mContext,"qytx_libaot", "drawable"));
		floatView.turnToIntent(AppConfig.libaoUrl);
		floatView.mLlFloatMenu.setVisibility(8);
	}

	QYTXFloatView$5(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
