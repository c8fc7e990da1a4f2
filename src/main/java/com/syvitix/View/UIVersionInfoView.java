/*
 * Bare UIViewBase subclass; the constructor forwards the context and nothing more.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIVersionInfoView extends UIViewBase
{
	public UIVersionInfoView(Context context)
	{
		super(context);
	}
}
