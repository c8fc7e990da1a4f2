/*
 * Opens the view of a clicked configuration item. The item's run parameters are merged into a
 * bundle, GetCreateViewID adds the item key and supplies the view id, and OpenMainView shows the
 * view. In the OEM path the registered listener creates the view instead, and it is returned to
 * the caller.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.AndroidCore.ITdxItemClickInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.Map;

/**
 * 配置项点击: 打开该项的视图, 运行参数随 bundle 传给视图; OEM 模式下由宿主创建视图
 */
public class tdxZdyListViewClickProcess implements ITdxItemClickInterface
{
	private final Context mContext;
	private OnOemCreateViewListener mOemCreateViewListener = null;

	public tdxZdyListViewClickProcess(Context context)
	{
		mContext = context;
	}

	public void SetOnOemCreateViewListener(OnOemCreateViewListener listener)
	{
		mOemCreateViewListener = listener;
	}

	private static Bundle GetItemBundle(tdxItemInfo theItem, Bundle data)
	{
		// A caller's bundle is filled in place and returned, not copied.
		Bundle theData = data == null ? new Bundle() : data;
		for (Map.Entry<String, String> theParam : theItem.mRunParamMap.entrySet()) {
			// Entries already in the bundle win over run parameters with the same key. For
			// example, a caller's "A" is kept even if the item also sets "A".
			if (!theData.containsKey(theParam.getKey()))
				theData.putString(theParam.getKey(), theParam.getValue());
		}
		return theData;
	}

	@Override
	public void onClickZdyListItem(tdxItemInfo theItem, Bundle data)
	{
		if (theItem == null)
			return;
		Bundle theData = GetItemBundle(theItem, data);
		// GetCreateViewID runs after the merge, so its "tdxItemInfo" entry replaces any value the
		// caller put under that key.
		tdxAppFuncs.getInstance().OpenMainView(theItem.GetCreateViewID(theData), 0, theData);
	}

	public void onClickZdyListItem(tdxItemInfo theItem)
	{
		onClickZdyListItem(theItem, null);
	}

	public UIViewBase onOemClickZdyListItem(tdxItemInfo theItem, Bundle data)
	{
		// Returns null, opening nothing, when the item is null or no OEM listener was set.
		if (theItem == null || mOemCreateViewListener == null)
			return null;
		Bundle theData = GetItemBundle(theItem, data);
		return mOemCreateViewListener.onCreateView(theItem.GetCreateViewID(theData), theData);
	}
}
