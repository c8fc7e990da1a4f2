/*
 * A tdxCordovaWebview subclass with a resident flag that starts true and can only be cleared,
 * through SetUnStatic.
 */
package com.syvitix.Android;

import android.content.Context;

import com.syvitix.tdxCordovaLibModule.tdxCordovaWebview;

/**
 * 网页视图: 显示 bundle 中 "webpage" 指定的页面
 */
public class UIJyWebview extends tdxCordovaWebview
{
	protected boolean mbStatic = true;	//是否为常驻(静态)网页视图

	public UIJyWebview(Context context)
	{
		super(context);
	}

	public void SetUnStatic()
	{
		mbStatic = false;
	}
}
