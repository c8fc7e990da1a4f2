package com.syvitix.Control;

import android.content.Context;
import android.os.Handler;

/**
 * 网页调用控制: 把网页通过 tdx_java 的调用交给网页视图接口处理, 并把结果返回网页
 */
public class tdxWebViewCtroller
{
	private final ITdxWebViewInterface mWebViewInterface;

	public tdxWebViewCtroller(Context context, Handler handler, ITdxWebViewInterface webViewInterface)
	{
		mWebViewInterface = webViewInterface;
	}

	public String OnTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID)
	{
		return mWebViewInterface.SetWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, null);
	}
}
