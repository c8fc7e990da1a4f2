/*
 * Maps view numbers to UIViewBase classes and builds instances by reflection, giving each its
 * number and launch Bundle. The map is static, so every manager shares the registrations, and
 * registering a number again replaces the earlier class. ExitCacheView releases every stacked view
 * and the sub view, then clears the current and sub view.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.util.HashMap;

/**
 * 视图类注册表与视图管理的公共部分
 */
public abstract class UIViewManage
{
	private static final HashMap<Integer, Class<?>> mViewClassMap = new HashMap<Integer, Class<?>>();

	public static void RegisterClass(int nViewType, Class<?> cls)
	{
		mViewClassMap.put(nViewType, cls);
	}

	// 未注册的视图号返回null
	public static UIViewBase CreateViewBase(Context context, int nViewType, Bundle data)
	{
		Class<?> cls = mViewClassMap.get(nViewType);
		if (cls == null)
			return null;
		UIViewBase theView;
		try {
			// Each registered class needs a public constructor that takes only a Context;
			// otherwise creation fails with IllegalStateException.
			theView = (UIViewBase) cls.getConstructor(Context.class).newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create view " + cls.getName(), e);
		}
		theView.mViewType = nViewType;
		// A null Bundle skips setBundleData, which leaves the bundle fields at their defaults.
		if (data != null)
			theView.setBundleData(data);
		return theView;
	}

	public static UIViewBase OemCreateViewBase(Context context, int nViewType, Bundle data)
	{
		return CreateViewBase(context, nViewType, data);
	}

	protected boolean IsResidentView(UIViewBase view)
	{
		return view instanceof UITopBar || view instanceof UIBottomBar;
	}

	// 退出堆栈中的所有视图和子视图
	public void ExitCacheView()
	{
		UIViewManageReal theManage = (UIViewManageReal) this;
		while (!theManage.mViewStack.isEmpty())
			theManage.mViewStack.pop().ExitView();
		if (theManage.mSubView != null)
			theManage.mSubView.ExitView();
		theManage.mCurView = null;
		theManage.mSubView = null;
	}

	public abstract void ResetColoSet();

	public abstract void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv);
}
