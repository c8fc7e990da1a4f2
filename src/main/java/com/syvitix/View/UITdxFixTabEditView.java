/*
 * UIViewBase subclass with no fields or overrides of its own.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxFixTabEditView extends UIViewBase
{
	public UITdxFixTabEditView(Context context)
	{
		super(context);
	}
}
