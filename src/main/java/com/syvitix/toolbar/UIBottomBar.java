/*
 * Bottom bar view that only records the view type passed to SetFoucsBtn, starting at 0.
 */
package com.syvitix.toolbar;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * 底栏: 记住与打开的视图对应的焦点按钮
 */
public class UIBottomBar extends UIViewBase
{
	protected int mFocusViewType = 0;

	public UIBottomBar(Context context)
	{
		super(context);
	}

	public void SetFoucsBtn(int nViewType)
	{
		mFocusViewType = nViewType;
	}
}
