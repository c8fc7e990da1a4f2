/*
 * Top bar view: a row of scaled fixed height with a title centred across the full width and a back
 * button on the left. The back button sends a message through the handler given at construction.
 * Colours are taken from the top-bar entries of tdxColorSetV2 when InitView runs. SetTopBarTxt has
 * an effect only after InitView has created the title.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

/**
 * 顶栏: 标题和返回按钮, 返回按钮发送框架回退消息
 */
public class UITopBar extends UIViewBase
{
	protected TextView mTxtTitle = null;

	public UITopBar(Context context, Handler handler)
	{
		super(context);
		// Stored in the inherited mHandler field, which the back button's click sends through.
		mHandler = handler;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(130);

		Button theBtnBack = new Button(context);
		theBtnBack.setText("返回");
		theBtnBack.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		theBtnBack.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BtnColor"));
		theBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(0x50000014);
			}
		});
		RelativeLayout.LayoutParams LP_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, nHeight);
		LP_Back.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layout.addView(theBtnBack, LP_Back);

		mTxtTitle = new TextView(context);
		mTxtTitle.setGravity(Gravity.CENTER);
		mTxtTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(60));
		// The title spans the full width, so its text is centred on the whole bar rather than in
		// the space beside the button.
		layout.addView(mTxtTitle, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nHeight));
		// The title is added later and covers the button, because RelativeLayout draws later
		// children on top. Bringing the button forward keeps it visible and able to receive
		// clicks.
		theBtnBack.bringToFront();

		SetShowView(layout);
		return layout;
	}

	public void SetTopBarTxt(String szTitle)
	{
		if (mTxtTitle != null)
			mTxtTitle.setText(szTitle);
	}
}
