/*
 * What a web control offers its host: URL access, forwarded data and refresh notices, a client
 * listener, the entry point for page calls, and the owning view.
 */
package com.syvitix.Control;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxModuleInterface;

/**
 * 网页视图接口
 */
public interface ITdxWebViewInterface
{
	/** 网页客户端事件的接收者 */
	interface OntdxWebViewClientListener
	{
	}

	String getUrl();

	void loadUrl(String url);

	void OnSendJyData(String strFuncName, String strFuncData, String strOptParam, String strCallBack,
			String tdxPageID, String szSessionID);

	void OnRefreshComplete();

	void setOntdxWebViewClientListener(OntdxWebViewClientListener listener);

	// 处理网页的调用, 返回给网页的结果
	String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModuleInterface.tdxModeuleWebCallListener listener);

	UIViewBase GetOwnerView();
}
