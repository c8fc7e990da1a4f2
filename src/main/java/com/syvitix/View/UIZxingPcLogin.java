/*
 * UIViewBase subclass declaring only the constructor that forwards its context.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIZxingPcLogin extends UIViewBase
{
	public UIZxingPcLogin(Context context)
	{
		super(context);
	}
}
