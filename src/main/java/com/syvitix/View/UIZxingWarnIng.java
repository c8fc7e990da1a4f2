/*
 * View class left to UIViewBase entirely; it only forwards the context.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIZxingWarnIng extends UIViewBase
{
	public UIZxingWarnIng(Context context)
	{
		super(context);
	}
}
