package com.pellaro.view;

import android.view.View;

import com.pellaro.utils.ActivityUtils;

class QYTXFloatView$4
	implements android.view.View.OnClickListener
{
	final QYTXFloatView floatView;

	public void onClick(View v)
	{
		if (!floatView.mDraging)
		{
			if (floatView.mLlFloatMenu.getVisibility() == 0)
			{
				floatView.mLlFloatMenu.setVisibility(8);
			} else
			{
				floatView.mLlFloatMenu.setVisibility(0);
				ActivityUtils.onMenuOpened(floatView.mContext);
			}
		}
	}

	QYTXFloatView$4(QYTXFloatView qytxfloatview)
	{
		floatView = qytxfloatview;
	}
}
