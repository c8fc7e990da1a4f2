/*
 * Bare UIViewBase subclass with only the context-forwarding constructor.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class tdxMakeDeal extends UIViewBase
{
	public tdxMakeDeal(Context context)
	{
		super(context);
	}
}
