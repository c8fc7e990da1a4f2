/*
 * Abstract trade-entry base. InitView shows the current code and market in a text line above buy
 * and sell buttons, and each button calls ShowViewDialog with its index, 0 for buy and 1 for sell.
 * Subclasses implement that method and the two dialog-view builders. The current security arrives
 * through a bundle carrying "zqdm" and "setcode", or through SetCodeInfo, and each change
 * refreshes the text line.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.jyViewV2.V2JyMcCxView;

/**
 * 委托下单界面: 显示当前证券, 买入、卖出按钮弹出选股对话框
 */
public abstract class V2JyWtBaseView2 extends UIViewBase
{
	protected View mTheLayout = null;
	protected TextView mTxtCodeInfo = null;
	protected JySearchGgBaseView mJyMrCxViewBase = null;	//买入选股视图
	protected V2JyMcCxView mJyMcCxViewBase = null;		//卖出选股视图
	protected View aJyShzqMrCxShowView = null;
	protected View aJyShzqMcCxShowView = null;
	protected String mCurDMGdInfo = "";
	protected String mCurCode = "";
	protected int mCurSetCode = -1;

	public V2JyWtBaseView2(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mTxtCodeInfo = new TextView(context);
		layout.addView(mTxtCodeInfo);
		String[] szBtnTxt = { "买入", "卖出" };
		for (int i = 0; i < szBtnTxt.length; i++) {
			// The loop index is copied into a final local so each listener captures its own value.
			final int nType = i;
			Button theBtn = new Button(context);
			theBtn.setText(szBtnTxt[i]);
			theBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowViewDialog(nType);
				}
			});
			layout.addView(theBtn);
		}
		mTheLayout = layout;
		SetShowView(layout);
		// Shows a code set before InitView ran, since ShowCodeInfo does nothing while mTxtCodeInfo
		// is null.
		ShowCodeInfo();
		return layout;
	}

	// 带证券的 bundle (zqdm, setcode) 设置当前证券
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		// A bundle without "zqdm" leaves the current code unchanged. A missing "setcode" gives
		// market -1, and the margin flag passed is always 0 here.
		if (data != null && !TextUtils.isEmpty(data.getString("zqdm")))
			SetCodeInfoOneness(data.getString("zqdm"), 0, data.getInt("setcode", -1));
	}

	public void ShowViewDialog(int nType)
	{
		ShowViewDialog(nType, "");
	}

	public abstract void ShowViewDialog(int nType, String szQzQrFlag);

	protected abstract View InitBuyDialogView(String szViewFalg);

	protected abstract View InitSellDialogView(String szQzQrFlag);

	public void SetCodeInfoOneness(String szOutCode, int nRzrqFlag, int nSetCode)
	{
		// Passes straight to SetCodeInfo, so a subclass can override either step.
		SetCodeInfo(szOutCode, nRzrqFlag, nSetCode);
	}

	public void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode)
	{
		// nRzrqFlag is not stored; only the code and market are kept.
		mCurCode = szCode;
		mCurSetCode = nSetCode;
		ShowCodeInfo();
	}

	protected void ShowCodeInfo()
	{
		if (mTxtCodeInfo != null)
			mTxtCodeInfo.setText("证券代码: " + mCurCode + "  市场: " + mCurSetCode);
	}
}
