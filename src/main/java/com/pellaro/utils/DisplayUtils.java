/*
 * Converts between dp and pixels using the display density.
 */
package com.pellaro.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

	/**
	 * dp 转为像素
	 */
	public static int dipToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
		// giving 28 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 屏幕宽度，inDp 为 true 时以 dp 为单位，否则以像素为单位
	 */
	public static int getScreenWidth(Context context, boolean inDp) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (inDp) {
			return (int) (dm.widthPixels / dm.density + 0.5f);
		}
		return dm.widthPixels;
	}
}
