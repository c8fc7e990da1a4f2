/*
 * UIViewBase subclass whose body is only the context-forwarding constructor.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxZdyView extends UIViewBase
{
	public UITdxZdyView(Context context)
	{
		super(context);
	}
}
