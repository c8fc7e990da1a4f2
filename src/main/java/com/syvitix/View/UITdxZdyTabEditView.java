/*
 * Declares just a constructor that hands the context to UIViewBase.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxZdyTabEditView extends UIViewBase
{
	public UITdxZdyTabEditView(Context context)
	{
		super(context);
	}
}
