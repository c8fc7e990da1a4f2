/*
 * Builds a vertically scrolling list for one configuration item. initViewByTdxItemInfo adds one
 * text row per child, sized and padded through the app's scaling helpers, and a click on a row
 * opens that child through tdxZdyListViewClickProcess. The ScrollView subclass reports scroll
 * offsets, the offset at touch-down and each release to an optional scroll listener, and ScrollToY
 * reports a stop after jumping. ResetColorSet recolours every row from the current colour set,
 * while the remaining lifecycle hooks do nothing. Callers put GetShowView into their own layout.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.util.ArrayList;

/**
 * 自定义列表: 纵向滚动, 配置项的每个子项一行, 点击行打开该子项
 */
public class tdxZdyListViewV2
{
	public interface tdxZdyListViewScrollListener
	{
		void OnScrollListener(int nScrollY);

		void onSCrollViewTouchDown(int nScrollY);

		void onScrollStoped();
	}

	private final Context mContext;
	private final ScrollView mScrollView;
	private final LinearLayout mLayout;
	private final ArrayList<tdxTextView> mRowList = new ArrayList<tdxTextView>();
	private tdxZdyListViewScrollListener mScrollListener = null;

	public tdxZdyListViewV2(Context context, tdxAppFuncs appCore, UIViewBase ownerView)
	{
		mContext = context;
		// An anonymous ScrollView is used so scroll and touch events reach mScrollListener without
		// a separate listener class.
		mScrollView = new ScrollView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				if (mScrollListener != null)
					mScrollListener.OnScrollListener(t);
			}

			@Override
			public boolean dispatchTouchEvent(MotionEvent ev) {
				// Touch-down is reported before the scroll view handles the event, so the listener
				// gets the offset at which the gesture began.
				if (mScrollListener != null && ev.getAction() == MotionEvent.ACTION_DOWN)
					mScrollListener.onSCrollViewTouchDown(getScrollY());
				boolean bRet = super.dispatchTouchEvent(ev);
				// Release is reported after dispatch, once the scroll view has processed the
				// event.
				if (mScrollListener != null && ev.getAction() == MotionEvent.ACTION_UP)
					mScrollListener.onScrollStoped();
				return bRet;
			}
		};
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// Full width with wrapped height lets the rows grow taller than the viewport, which is
		// what makes the list scroll.
		mScrollView.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// 列表中没有固定标签栏, 无需处理
	public void setFixtabUseWrapLP()
	{
	}

	public void initViewByTdxItemInfo(tdxItemInfo theItem, Object arg2, UITdxZdyListView.tdxZdyListCreateViewListener listener)
	{
		// A null item leaves the list empty and skips the colour pass.
		if (theItem == null)
			return;
		// Padding and row height go through GetValueByVRate rather than being fixed pixel values.
		int nPadding = tdxAppFuncs.getInstance().GetValueByVRate(60);
		for (final tdxItemInfo theChild : theItem.mChildList) {
			// Flag 0 leaves rows multi-line; tdxTextView forces a single line only for flag 1.
			tdxTextView theRow = new tdxTextView(mContext, 0);
			theRow.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theChild.mstrTitle));
			theRow.setGravity(Gravity.CENTER_VERTICAL);
			// tdxTextView takes this size as pixels, not sp.
			theRow.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(48));
			theRow.setPadding(nPadding, 0, nPadding, 0);
			theRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click creates a new processor with no OEM listener, so rows always open
					// through OpenMainView.
					new tdxZdyListViewClickProcess(mContext).onClickZdyListItem(theChild);
				}
			});
			mLayout.addView(theRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					tdxAppFuncs.getInstance().GetValueByVRate(300)));
			mRowList.add(theRow);
			if (listener != null)
				listener.onCreatedView(theChild, theRow);
		}
		ResetColorSet(theItem);
	}

	public View GetShowView()
	{
		return mScrollView;
	}

	public void SetTdxZdyListViewScrollListener(tdxZdyListViewScrollListener listener)
	{
		mScrollListener = listener;
	}

	public void ScrollToY(int nScrollY)
	{
		mScrollView.scrollTo(0, nScrollY);
		// A programmatic jump is followed by onScrollStoped, the same call a finger release
		// produces.
		if (mScrollListener != null)
			mScrollListener.onScrollStoped();
	}

	public void ResetColorSet(tdxItemInfo theItem)
	{
		for (tdxTextView theRow : mRowList) {
			// Colours are read again on every call, so calling this after a colour-set change
			// repaints the existing rows.
			theRow.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("ItemBackColor"));
			theRow.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		}
	}

	// 列表中没有嵌入的视图, 以下无需处理
	public void onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
	}

	public void ViewActivity()
	{
	}

	public void ExitView()
	{
	}

	public void onHqRefresh()
	{
	}
}
