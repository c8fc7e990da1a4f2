/*
 * Subclass of tdxWebView adding nothing; all five constructor arguments pass through unchanged.
 */
package com.syvitix.webviewV2;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.tdxWebView;

/**
 * 新版网页控件, WebViewDialog 通过反射创建
 */
public class tdxWebViewV2 extends tdxWebView
{
	public tdxWebViewV2(Handler handler, Context context, UIViewBase ownerView, long nNativeViewPtr, int nWebId)
	{
		super(handler, context, ownerView, nNativeViewPtr, nWebId);
	}
}
