/*
 * Builds a JavaScript-enabled WebView and exposes tdx_java to its pages. Progress, page start and
 * page finish events go to the optional tdxWebViewListener, tagged with this control's id.
 * SetWebCall asks the optional tdxWebCallListener and otherwise returns a fixed marker. Either
 * listener may be set or replaced at any time, because each event checks for null when it fires.
 */
package com.syvitix.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.tdxCordovaLibModule.tdxSystemExJsApi;

/**
 * 网页控件: 包装 android WebView, 加载进度与开始、完成通知监听者, 网页的 tdx_java 调用先交给调用监听者
 */
public class tdxWebView implements ITdxWebViewInterface
{
	public interface tdxWebViewListener
	{
		void onProgressChanged(int nWebId, int newProgress);

		void LoadFinished(int nWebId);

		void onResetSize(int nWebId, float nHeight);

		void beginLoadUrl(int nWebId);

		void setCBITdxWebViewInterface(ITdxWebViewInterface iTdxWebViewInterface);
	}

	public interface tdxWebCallListener
	{
		String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID,
				tdxModuleInterface.tdxModeuleWebCallListener tdxListener);
	}

	protected final WebView mWebView;
	protected final UIViewBase mOwnerView;
	/**
	 * A tag sent with every listener event to identify this control.
	 */
	protected final int mWebId;
	protected tdxWebViewListener mWebViewListener = null;
	protected tdxWebCallListener mWebCallListener = null;

	public tdxWebView(Handler handler, Context context, UIViewBase ownerView, long nNativeViewPtr, int nWebId)
	{
		mOwnerView = ownerView;
		mWebId = nWebId;
		mWebView = new WebView(context);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Events that fire before a listener is set are dropped, not queued.
				if (mWebViewListener != null)
					mWebViewListener.onProgressChanged(mWebId, newProgress);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (mWebViewListener != null)
					mWebViewListener.beginLoadUrl(mWebId);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (mWebViewListener != null)
					mWebViewListener.LoadFinished(mWebId);
			}
		});
		// Page scripts reach the bridge as window.tdx_java, which wraps a controller built from
		// this control and the handler.
		mWebView.addJavascriptInterface(new tdxSystemExJsApi(new tdxWebViewCtroller(context, handler, this), mWebView), "tdx_java");
	}

	public void SetTdxWebViewListener(tdxWebViewListener listener)
	{
		mWebViewListener = listener;
	}

	public void SetTdxWebCallListener(tdxWebCallListener listener)
	{
		mWebCallListener = listener;
	}

	public View GetShowView()
	{
		return mWebView;
	}

	public void SetBackColor(int color)
	{
		mWebView.setBackgroundColor(color);
	}

	@Override
	public String getUrl()
	{
		return mWebView.getUrl();
	}

	@Override
	public void loadUrl(String url)
	{
		mWebView.loadUrl(url);
	}

	@Override
	public String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModuleInterface.tdxModeuleWebCallListener listener)
	{
		if (mWebCallListener != null) {
			String szRet = mWebCallListener.onTdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, listener);
			// A null or empty answer falls through to #NoProcess#, the same as having no listener
			// at all.
			if (!TextUtils.isEmpty(szRet))
				return szRet;
		}
		return "#NoProcess#";
	}

	@Override
	public UIViewBase GetOwnerView()
	{
		return mOwnerView;
	}

	// 本控件不处理交易数据、下拉刷新和客户端事件
	@Override
	public void OnSendJyData(String strFuncName, String strFuncData, String strOptParam, String strCallBack,
			String tdxPageID, String szSessionID)
	{
	}

	@Override
	public void OnRefreshComplete()
	{
	}

	@Override
	public void setOntdxWebViewClientListener(OntdxWebViewClientListener listener)
	{
	}
}
