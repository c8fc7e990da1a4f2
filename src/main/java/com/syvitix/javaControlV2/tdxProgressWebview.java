/*
 * Draws a bar filled from the left edge whose width is mProgress percent of the view width. The
 * bar is red until setColor changes it, and each setter invalidates the view so the next draw uses
 * the new value.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 网页加载进度条
 */
public class tdxProgressWebview extends View
{
	private final Paint mPaint = new Paint();
	private int mProgress = 0;

	public tdxProgressWebview(Context context)
	{
		super(context);
		mPaint.setColor(Color.RED);
	}

	public void setProgress(int progress)
	{
		mProgress = progress;
		invalidate();
	}

	public void setColor(int color)
	{
		mPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// For example, a 400-pixel-wide view at progress 25 fills x from 0 to 100. The progress is
		// used as given, with no range adjustment.
		canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
	}
}
