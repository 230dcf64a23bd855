/*
 * Click handler for the shiming entry of the floating menu: it opens AppConfig.shimingUrl through
 * turnToIntent, then collapses the menu.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class ShimingMenuClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.turnToIntent(AppConfig.shimingUrl);
		floatView.mLlFloatMenu.setVisibility(View.GONE);
	}

	ShimingMenuClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
