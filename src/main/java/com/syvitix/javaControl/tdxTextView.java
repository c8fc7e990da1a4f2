package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文本控件; nFlag 为1时单行显示, 组合框样式的文字加下划线
 */
public class tdxTextView extends TextView
{
	public tdxTextView(Context context, int nFlag)
	{
		super(context);
		if (nFlag == 1) {
			setSingleLine(true);
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public void SetCommboxFlag(boolean bFlag)
	{
		getPaint().setUnderlineText(bFlag);
		invalidate();
	}
}
