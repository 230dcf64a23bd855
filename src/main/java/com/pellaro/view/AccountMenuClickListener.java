/*
 * Click handler for the account entry of the floating menu: it collapses the menu, then opens
 * AppConfig.accountUrl through turnToIntent.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.config.AppConfig;

class AccountMenuClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		floatView.mLlFloatMenu.setVisibility(View.GONE);
		floatView.turnToIntent(AppConfig.accountUrl);
	}

	AccountMenuClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
