/*
 * Sell-side search view. It keeps the base layout, but OnConfirm hands the typed code straight to
 * OnSelMcListener with false and an empty holder string. This skips the market query and the
 * SelGgListener of the base class. Reactivating the view clears the input.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.JyViewV3.JySearchGgBaseView;

/**
 * 卖出选股视图: 确定后把输入的代码交给卖出监听者
 */
public class V2JyMcCxView extends JySearchGgBaseView
{
	public interface OnSelMcListener
	{
		void onSetCode(String szOutCode, boolean bRqMc, String szGdInfo);

		void onGhgtSetCode(String szCode, int bZhlb, String szGdInfo);
	}

	protected OnSelMcListener mOnSelMcListener = null;

	public V2JyMcCxView(Context context)
	{
		super(context);
	}

	public void SetOnSelMcListener(OnSelMcListener listener)
	{
		mOnSelMcListener = listener;
	}

	@Override
	protected void OnConfirm(String szText)
	{
		// Without a sell listener, confirming does nothing.
		if (mOnSelMcListener != null)
			mOnSelMcListener.onSetCode(szText, false, "");
	}

	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		ResetLscxInfo();
	}
}
