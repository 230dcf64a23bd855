/*
 * Click handler on the whole floating view that opens or closes the menu and notifies
 * ActivityUtils only when opening.
 */
package com.pellaro.view;

import android.view.View;

import com.pellaro.utils.ActivityUtils;

class MenuToggleClickListener
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		// mDraging is set by the view's onTouch once a move passes 3 pixels, so releasing a drag
		// doesn't toggle the menu.
		if (!floatView.mDraging)
		{
			if (floatView.mLlFloatMenu.getVisibility() == View.VISIBLE)
			{
				floatView.mLlFloatMenu.setVisibility(View.GONE);
			} else
			{
				floatView.mLlFloatMenu.setVisibility(View.VISIBLE);
				ActivityUtils.onMenuOpened(floatView.mContext);
			}
		}
	}

	MenuToggleClickListener(QYTXFloatView floatView)
	{
		this.floatView = floatView;
	}
}
