/*
 * Status bar helpers. One reads the platform status bar height; the other colours the status bar
 * with a colour darkened by a black overlay of the given alpha.
 */
package com.syvitix.tdxUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class StatusBarUtil
{
	public static int getStatusBarHeight(Context context)
	{
		int nId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is absent, which gives a height of 0.
		return nId > 0 ? context.getResources().getDimensionPixelSize(nId) : 0;
	}

	// 状态栏着色, alpha 为叠加的黑色透明度(0-255)
	public static void setColorForDrawerLayout(Activity activity, ViewGroup drawerLayout, int color, int alpha)
	{
		// Alpha 0 keeps the colour, and alpha 255 gives black. Color.rgb makes the result fully
		// opaque whatever the input alpha.
		float fRate = 1 - alpha / 255f;
		activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * fRate),
				(int) (Color.green(color) * fRate), (int) (Color.blue(color) * fRate)));
	}
}
