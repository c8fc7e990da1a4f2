/*
 * Plain UIViewBase subclass whose constructor only forwards the context.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIIntroView extends UIViewBase
{
	public UIIntroView(Context context)
	{
		super(context);
	}
}
