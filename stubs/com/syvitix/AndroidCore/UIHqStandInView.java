/*
 * STAND-IN: the quote screens (rankings, stock quotes, more lists) belong to the quote module
 * and its servers, which are not part of this project. This view only shows its title and the
 * bundle it was opened with, as text.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.TreeSet;

public class UIHqStandInView extends UIViewBase
{
	public UIHqStandInView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "行情";
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		mPhoneTobBarTxt = data.getString("name", data.getString("zqname", mPhoneTobBarTxt));
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		StringBuilder theText = new StringBuilder(mPhoneTobBarTxt);
		if (mBundleData != null) {
			for (String szKey : new TreeSet<String>(mBundleData.keySet()))
				theText.append('\n').append(szKey).append('=').append(mBundleData.get(szKey));
		}
		TextView theTextView = new TextView(context);
		theTextView.setText(theText);
		SetShowView(theTextView);
		return theTextView;
	}
}
