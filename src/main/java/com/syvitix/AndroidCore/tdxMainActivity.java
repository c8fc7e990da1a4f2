/*
 * Startup order matters here. The app functions get the Activity before the color, size and frame
 * configs load and the view classes register, and all of this happens before the root view is
 * built and set as content. Back presses go to UtilFunc.DoBack, activity and permission results go
 * to the current view, and onDestroy tells the view manager to exit.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;

/**
 * 应用入口: 加载配置, 建立框架, 先打开初始视图, 再打开配置的首个视图
 */
public class tdxMainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		tdxAppFuncs.getInstance().SetMainActivity(this);
		tdxColorSetV2.LoadCfg(this);
		tdxSizeSetV2.LoadCfg(this);
		tdxFrameCfgV3.LoadCfg(this);
		UIViewManageReal.RegisterClass();

		tdxFWRootView theRootView = tdxFWRootView.CreateInstance(this);
		setContentView(theRootView.GetSlidingMenu());
		theRootView.OpenView(268500992, 0, null);
		// The same Bundle goes to GetFirstViewId and then to the view whose id it returns.
		Bundle data = new Bundle();
		theRootView.OpenView(theRootView.GetViewManage().GetFirstViewId(data), 0, data);
	}

	private UIViewBase GetCurView()
	{
		return tdxFWRootView.getInstance().GetViewManage().GetCurView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result is dropped when no view is current.
		if (GetCurView() != null)
			GetCurView().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (GetCurView() != null)
			GetCurView().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed()
	{
		UtilFunc.DoBack();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		tdxFWRootView.getInstance().GetViewManage().Exit();
	}
}
