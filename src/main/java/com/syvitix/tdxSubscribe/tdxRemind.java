/*
 * UIViewBase subclass whose body is just the forwarding constructor.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class tdxRemind extends UIViewBase
{
	public tdxRemind(Context context)
	{
		super(context);
	}
}
