/*
 * Builds a vertical layout with a code input, a confirm button and a back button. Confirm passes
 * the trimmed, non-empty text to OnConfirm, which asks the core for the code's market and reports
 * the outcome to the SelGgListener. Back goes straight to that listener. Subclasses such as
 * V2JyMcCxView override OnConfirm to route the code elsewhere. Nothing reaches a listener until
 * SetSelGgListener has been called.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxStaticFuns;

/**
 * 选股视图: 输入证券代码, 确定后查出市场并通知监听者, 返回按钮通知监听者
 */
public class JySearchGgBaseView extends UIViewBase
{
	public interface SelGgListener
	{
		boolean onSelGg(int nSetCode, String szOutCode, String szName);

		boolean onBackBtn();
	}

	protected EditText mEditCode = null;
	protected SelGgListener mSelGgListener = null;

	public JySearchGgBaseView(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mEditCode = new EditText(context);
		mEditCode.setHint("请输入证券代码");
		layout.addView(mEditCode);
		Button theBtnOk = new Button(context);
		theBtnOk.setText("确定");
		theBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String szText = mEditCode.getText().toString().trim();
				// Whitespace-only input is ignored, so OnConfirm never receives an empty string
				// from this button.
				if (!szText.isEmpty())
					OnConfirm(szText);
			}
		});
		layout.addView(theBtnOk);
		Button theBtnBack = new Button(context);
		theBtnBack.setText("返回");
		theBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelGgListener != null)
					mSelGgListener.onBackBtn();
			}
		});
		layout.addView(theBtnBack);
		SetShowView(layout);
		return layout;
	}

	// 查询代码的市场, 查询失败时市场为-1
	protected void OnConfirm(final String szText)
	{
		// Without a listener the query is not even started.
		if (mSelGgListener == null)
			return;
		int rc = tdxStaticFuns.tdxQueryStkSetCode(szText, "", new tdxStaticFuns.tdxQueryStkSetcodeResultListener() {
			@Override
			public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName) {
				// A failed query reports the typed text with market -1 and an empty name, for
				// example onSelGg(-1, "abc", "") for input "abc".
				if (nErrCode == 0)
					mSelGgListener.onSelGg(nSetcode, szCode, szName);
				else
					mSelGgListener.onSelGg(-1, szText, "");
			}
		});
		// A negative return is reported here as the same failure. tdxQueryStkSetCode gives one,
		// for example, for an empty code without calling the listener.
		if (rc < 0)
			mSelGgListener.onSelGg(-1, szText, "");
	}

	public void SetSelGgListener(SelGgListener listener)
	{
		mSelGgListener = listener;
	}

	public void ResetLscxInfo()
	{
		// The edit box exists only after InitView, so both this and ShowEditKeyBoard do nothing
		// before it.
		if (mEditCode != null)
			mEditCode.setText("");
	}

	public void ShowEditKeyBoard()
	{
		if (mEditCode != null)
			tdxAppFuncs.getInstance().GetTdxKeyBoard().ShowKey(mEditCode);
	}
}
