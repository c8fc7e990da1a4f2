/*
 * CreateInstance builds a single root: a vertical LinearLayout with the manager's top bar above a
 * RelativeLayout content area that shows only the current view. Its main-looper Handler sends
 * framework messages on to opening a view, stepping back, or the view manager's notify handling.
 * Root layout changes reach the manager as width and height. The top bar title is refreshed
 * whenever a current view is shown or changes its title.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 应用框架根视图: 顶栏在上, 当前视图显示在内容区; 持有视图管理和框架消息Handler
 */
public class tdxFWRootView
{
	private static tdxFWRootView mInstance = null;
	private final Activity mActivity;
	private final UIViewManageReal mViewManage;
	private final LinearLayout mRootLayout;
	private final RelativeLayout mContentLayout;
	private final Handler mHandler;

	public static tdxFWRootView getInstance()
	{
		return mInstance;
	}

	public static tdxFWRootView CreateInstance(Activity activity)
	{
		mInstance = new tdxFWRootView(activity);
		return mInstance;
	}

	private tdxFWRootView(Activity activity)
	{
		mActivity = activity;
		// Bound to the main looper, so messages posted from any thread are handled on the UI
		// thread.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				OnHandleMessage(msg);
			}
		};
		mViewManage = new UIViewManageReal(activity);
		mRootLayout = new LinearLayout(activity);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);
		mRootLayout.addView(mViewManage.CreateTopBar(activity, mHandler), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mContentLayout = new RelativeLayout(activity);
		// Height 0 with weight 1 makes the content area fill all the space below the top bar.
		mRootLayout.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		mRootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Sizes are passed, not positions: left 0 and right 1080 give a width of 1080.
				mViewManage.onTdxLayout(true, right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop);
			}
		});
	}

	public ViewGroup GetSlidingMenu()
	{
		return mRootLayout;
	}

	public UIViewManageReal GetViewManage()
	{
		return mViewManage;
	}

	public Handler GetHandler()
	{
		return mHandler;
	}

	private void OnHandleMessage(Message msg)
	{
		switch (msg.what) {
		case 0x50000001:
			OpenView(msg.arg1, msg.arg2, msg.getData());
			break;
		case 0x50000014:
			// When the manager's back step returns 3, the new current view is shown; any other
			// result finishes the Activity.
			if (mViewManage.GetBackUIView() == 3)
				ShowCurView();
			else
				mActivity.finish();
			break;
		case 1342177283:
			mViewManage.OnViewNotify(msg);
			break;
		}
	}

	/**
	 * 打开视图; 对话框视图显示在当前视图之上
	 */
	public UIViewBase OpenView(int nViewId, int nOpenType, Bundle data)
	{
		UIViewBase theOldView = mViewManage.GetCurView();
		UIViewBase theView = mViewManage.CreateUIView(mActivity, nViewId, nOpenType, data);
		if (theView == null)
			return null;
		// Dialog views never take over the content area, and the view that was current becomes the
		// dialog's owner.
		if (theView instanceof UIDialogBase) {
			((UIDialogBase) theView).ShowDialog(theOldView, 0);
			return theView;
		}
		if (theView.GetShowView() == null)
			theView.InitView(mHandler, mActivity);
		// The content area changes only when the manager has made the new view current; otherwise
		// the view is only initialized.
		if (theView == mViewManage.GetCurView())
			ShowCurView();
		return theView;
	}

	private void ShowCurView()
	{
		UIViewBase theView = mViewManage.GetCurView();
		View theShowView = theView.GetShowView();
		// Clearing first keeps a single view in the content area, and the view is detached from
		// any other parent because a View that has a parent cannot be added again.
		mContentLayout.removeAllViews();
		if (theShowView.getParent() instanceof ViewGroup)
			((ViewGroup) theShowView.getParent()).removeView(theShowView);
		mContentLayout.addView(theShowView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		theView.tdxActivity();
		RefreshTopBar(theView);
	}

	// 当前视图的标题显示在顶栏: 视图标题, 没有时用配置项标题
	void RefreshTopBar(UIViewBase theView)
	{
		// Only the current view sets the title, and a view flagged by SetNotSetPhoneTopBarTxtFlag
		// never does.
		if (theView != mViewManage.GetCurView() || theView.mbNotSetPhoneTopBarTxt)
			return;
		String szTitle = theView.mPhoneTobBarTxt;
		if (TextUtils.isEmpty(szTitle) && theView.mTdxBaseItemInfo != null)
			szTitle = theView.mTdxBaseItemInfo.mstrTitle;
		mViewManage.GetTopBar().SetTopBarTxt(szTitle);
	}

	public void SendNotify(int nMsgId, int wParam, String szParam, long nPtr)
	{
		tdxAppFuncs.getInstance().GetTdxAndroidCore().OnRootNotify(nMsgId, wParam, szParam, nPtr);
	}

	public String GetJsonInfo(String szMsg)
	{
		return tdxAppFuncs.getInstance().GetTdxAndroidCore().GetJsonInfo(szMsg);
	}
}
