/*
 * Extends tdxCordovaWebview without overrides, forwarding only the context to its constructor.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.tdxCordovaLibModule.tdxCordovaWebview;

public class UIZdyWebView extends tdxCordovaWebview
{
	public UIZdyWebView(Context context)
	{
		super(context);
	}
}
