/*
 * Click handler for the kefu entry of the floating menu: it clears AppConfig.kefuRedDot, restores
 * the entry's plain background, opens kefuUrl through turnToIntentKf and collapses the menu.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class KefuMenuClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		AppConfig.kefuRedDot = "0";
		floatView.mTvKefu.setBackgroundResource(AppConfig.getResourceId(floatView.mContext,"qytx_kefut", "drawable"));
		floatView.turnToIntentKf(AppConfig.kefuUrl);
		floatView.mLlFloatMenu.setVisibility(View.GONE);
	}

	KefuMenuClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
