/*
 * Subclass of UIViewBase that only passes the context to super.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxZdyGuideView extends UIViewBase
{
	public UITdxZdyGuideView(Context context)
	{
		super(context);
	}
}
