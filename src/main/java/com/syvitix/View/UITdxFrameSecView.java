/*
 * Constructed like any UIViewBase; it declares nothing further here.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UITdxFrameSecView extends UIViewBase
{
	public UITdxFrameSecView(Context context)
	{
		super(context);
	}
}
