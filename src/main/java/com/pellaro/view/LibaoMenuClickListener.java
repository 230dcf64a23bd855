/*
 * Click handler for the libao entry of the floating menu: it clears AppConfig.libaoRedDot,
 * restores the entry's plain background, opens libaoUrl through turnToIntent and collapses the
 * menu.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class LibaoMenuClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		AppConfig.libaoRedDot = "0";
		floatView.mTvLibao.setBackgroundResource(AppConfig.getResourceId(floatView.mContext,"qytx_libaot", "drawable"));
		floatView.turnToIntent(AppConfig.libaoUrl);
		floatView.mLlFloatMenu.setVisibility(View.GONE);
	}

	LibaoMenuClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
