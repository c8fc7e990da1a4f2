/*
 * View class that declares nothing beyond forwarding its context upward.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIResetQsIDView extends UIViewBase
{
	public UIResetQsIDView(Context context)
	{
		super(context);
	}
}
