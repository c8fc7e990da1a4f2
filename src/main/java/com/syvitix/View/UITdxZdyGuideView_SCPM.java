/*
 * Another bare UIViewBase subclass; its only code is the forwarding constructor.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxZdyGuideView_SCPM extends UIViewBase
{
	public UITdxZdyGuideView_SCPM(Context context)
	{
		super(context);
	}
}
