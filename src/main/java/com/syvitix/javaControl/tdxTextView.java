/*
 * TextView whose single-argument setTextSize takes pixels instead of sp. Flag 1 gives single-line
 * text cut with an ellipsis, and SetCommboxFlag toggles underlining.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文本控件; nFlag 为1时单行显示, 组合框样式的文字加下划线; 字号以像素计(按1080宽换算后的值)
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

	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void SetCommboxFlag(boolean bFlag)
	{
		// The underline is set on the paint, which does not trigger a redraw by itself, hence the
		// invalidate.
		getPaint().setUnderlineText(bFlag);
		invalidate();
	}
}
