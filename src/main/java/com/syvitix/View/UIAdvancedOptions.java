/*
 * View with no members beyond those UIViewBase gives a context.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIAdvancedOptions extends UIViewBase
{
	public UIAdvancedOptions(Context context)
	{
		super(context);
	}
}
