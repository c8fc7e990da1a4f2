/*
 * View class declaring nothing beyond passing its context to UIViewBase.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

public class tdxNews extends UIViewBase
{
	public tdxNews(Context context)
	{
		super(context);
	}
}
