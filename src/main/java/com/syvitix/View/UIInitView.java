/*
 * Adds nothing to UIViewBase; all its behaviour comes from the base.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIInitView extends UIViewBase
{
	public UIInitView(Context context)
	{
		super(context);
	}
}
