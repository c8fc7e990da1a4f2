/*
 * Shows a view's InitView content inside an android.app.Dialog sized to fill the window, and ties
 * dismissing the dialog to leaving the view. ShowDialog records the owner and id, builds the
 * content, shows the dialog and marks the view active. ExitView clears mDialog before dismissing,
 * so the dismiss listener returns early instead of exiting a second time. The URL, title and
 * answer methods do nothing here and return 0.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;

/**
 * 对话框视图基类: InitView 的视图显示在 android.app.Dialog 中, 关闭对话框即退出视图
 */
public class UIDialogBase extends UIViewBase
{
	protected String mNativeClass = "";
	protected long nNativeViewPtr = 0;
	protected int mDialogId = 0;
	protected Dialog mDialog = null;
	protected int mClrBackGroud = Color.WHITE;
	protected UIViewBase mOwnerView = null;

	public UIDialogBase(Context context)
	{
		super(context);
	}

	protected long nativeInitViewByName(String szClassName, Object view)
	{
		return tdxAppFuncs.getInstance().GetTdxAndroidCore().InitViewByName(szClassName, view);
	}

	/**
	 * 为 theOwnerView 显示对话框; 对话框在视图堆栈顶时关闭即回退, 否则直接退出
	 */
	public void ShowDialog(UIViewBase theOwnerView, int nDialogId)
	{
		mOwnerView = theOwnerView;
		mDialogId = nDialogId;
		View theView = InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		mDialog = new Dialog(mContext);
		mDialog.setContentView(theView);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// A null mDialog means ExitView started this dismissal and the view is already
				// being released.
				if (mDialog == null)
					return;
				// When the dialog is the manager's current view, dismissing acts like the back
				// key; otherwise the view just releases itself.
				if (tdxFWRootView.getInstance() != null
						&& tdxFWRootView.getInstance().GetViewManage().GetCurView() == UIDialogBase.this)
					UtilFunc.DoBack();
				else
					ExitView();
			}
		});
		mDialog.show();
		// 对话框的布局都是 MATCH_PARENT, 窗口随之占满
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tdxActivity();
	}

	@Override
	public void ExitView()
	{
		Dialog theDialog = mDialog;
		mDialog = null;
		if (theDialog != null && theDialog.isShowing())
			theDialog.dismiss();
		super.ExitView();
	}

	public void SetLoadUrl(String szUrl)
	{
	}

	public void SetTitle(String szTitle)
	{
	}

	public int JsTpAns(String szFuncName, int nFuncID, String szName, String szCont, String szCallback)
	{
		return 0;
	}

	public int JsJyAns(String szFuncName, int nFuncID, int nMsgId, byte[] szCont, String szCallback)
	{
		return 0;
	}
}
