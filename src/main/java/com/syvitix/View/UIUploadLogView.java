/*
 * View type with no code beyond the inherited UIViewBase behaviour.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class UIUploadLogView extends UIViewBase
{
	public UIUploadLogView(Context context)
	{
		super(context);
	}
}
