/*
 * Object exposed to page script. Its one @JavascriptInterface method passes the four call
 * arguments to tdxWebViewCtroller and returns that string, so the calling thread waits for the
 * result. The WebView argument is not kept.
 */
package com.syvitix.tdxCordovaLibModule;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvitix.Control.tdxWebViewCtroller;

/**
 * 网页中的 tdx_java 对象: 把网页的调用交给控制器
 */
public class tdxSystemExJsApi
{
	private final tdxWebViewCtroller mWebViewCtroller;

	public tdxSystemExJsApi(tdxWebViewCtroller webViewCtroller, WebView webView)
	{
		mWebViewCtroller = webViewCtroller;
	}

	@JavascriptInterface
	public String tdxCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID)
	{
		return mWebViewCtroller.OnTdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
	}
}
