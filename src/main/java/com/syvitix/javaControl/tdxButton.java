/*
 * Button whose background switches between two named drawables. SetResName builds a
 * StateListDrawable with the pressed image and a default image.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * 图片按钮: 正常与按下两种状态的图片资源
 */
public class tdxButton extends Button
{
	public tdxButton(Context context)
	{
		super(context);
	}

	public void SetResName(String szNormal, String szPressed)
	{
		StateListDrawable theDrawable = new StateListDrawable();
		theDrawable.addState(new int[] { android.R.attr.state_pressed }, tdxAppFuncs.getInstance().GetResDrawable(szPressed));
		// The empty state set matches every state, and StateListDrawable uses the first entry that
		// matches. That is why this entry must come after the pressed one.
		theDrawable.addState(new int[] {}, tdxAppFuncs.getInstance().GetResDrawable(szNormal));
		setBackground(theDrawable);
	}
}
