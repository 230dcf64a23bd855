/*
 * Click handler for the tuijian entry of the floating menu: it opens AppConfig.tuijianUrl through
 * turnToIntent, then collapses the menu.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class TuijianMenuClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.turnToIntent(AppConfig.tuijianUrl);
		floatView.mLlFloatMenu.setVisibility(View.GONE);
	}

	TuijianMenuClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
