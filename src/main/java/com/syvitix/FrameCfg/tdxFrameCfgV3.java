/*
 * Reads the frame configuration asset into items keyed by name, links each item to its children,
 * and remembers the configured first item. The finished object is published through a static
 * field, so getInstance returns null until LoadCfg has run. The same object keeps a per-key cache
 * of views. The cache accepts only items whose CacheView run parameter is exactly "1". Cached
 * views can be exited all at once, or only those no longer on the caller's view stack, and layout
 * calls are passed on to cached views that are off the stack.
 */
package com.syvitix.FrameCfg;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 框架配置(资源 tdxFrameCfgV3.json): 配置项、首个配置项, 以及运行参数 CacheView=1 的项的视图缓存
 */
public class tdxFrameCfgV3
{
	private static tdxFrameCfgV3 mInstance = null;
	private final HashMap<String, tdxItemInfo> mItemMap = new HashMap<String, tdxItemInfo>();
	private final HashMap<String, UIViewBase> mCacheViewMap = new HashMap<String, UIViewBase>();
	private tdxItemInfo mFirstItem = null;

	public static tdxFrameCfgV3 getInstance()
	{
		return mInstance;
	}

	public static void LoadCfg(Context context)
	{
		JSONObject theCfg = tdxAppFuncs.ReadAssetJson(context, "tdxFrameCfgV3.json");
		JSONObject theItems = theCfg.optJSONObject("Items");
		tdxFrameCfgV3 theFrameCfg = new tdxFrameCfgV3();
		// The first pass creates every item, so the second pass can resolve child keys whatever
		// their order in the JSON.
		for (Iterator<String> it = theItems.keys(); it.hasNext(); ) {
			String szKey = it.next();
			theFrameCfg.mItemMap.put(szKey, new tdxItemInfo(szKey, theItems.optJSONObject(szKey)));
		}
		for (tdxItemInfo theItem : theFrameCfg.mItemMap.values()) {
			JSONArray theChilds = theItems.optJSONObject(theItem.mstrKey).optJSONArray("Child");
			// The null check lets items without a "Child" array keep an empty child list.
			for (int i = 0; theChilds != null && i < theChilds.length(); i++)
				theItem.mChildList.add(theFrameCfg.mItemMap.get(theChilds.optString(i)));
		}
		// A missing or unknown FirstItem key leaves mFirstItem null.
		theFrameCfg.mFirstItem = theFrameCfg.mItemMap.get(theCfg.optString("FirstItem"));
		// Assigned only after both passes finish, replacing any configuration loaded earlier.
		mInstance = theFrameCfg;
	}

	public tdxItemInfo FindTdxItemInfoByKey(String szKey)
	{
		return szKey == null ? null : mItemMap.get(szKey);
	}

	public tdxItemInfo GetFisrtItem()
	{
		return mFirstItem;
	}

	public boolean IsCanCacheView(String szKey)
	{
		tdxItemInfo theItem = FindTdxItemInfoByKey(szKey);
		// getRunParamValue gives "" for a missing parameter, so items without CacheView are not
		// cacheable. Only the exact string "1" counts; "01" or "true" do not.
		return theItem != null && theItem.getRunParamValue("CacheView").equals("1");
	}

	public UIViewBase GetCacheView(String szKey)
	{
		return szKey == null ? null : mCacheViewMap.get(szKey);
	}

	public void SetCacheView(String szKey, UIViewBase view)
	{
		// A key that is not cacheable is ignored, so such a view never enters the map.
		if (IsCanCacheView(szKey))
			mCacheViewMap.put(szKey, view);
	}

	public boolean IsCacheView(UIViewBase view)
	{
		return mCacheViewMap.containsValue(view);
	}

	public void ReleaseCacheView()
	{
		for (UIViewBase theView : mCacheViewMap.values())
			theView.ExitView();
		// Clearing after every view has been exited means the map keeps no exited views.
		mCacheViewMap.clear();
	}

	// 只释放不在视图堆栈中的缓存视图
	public void ReleaseCacheView(List<UIViewBase> viewStack)
	{
		// An explicit iterator is used so entries can be removed during the walk without a
		// ConcurrentModificationException.
		for (Iterator<Map.Entry<String, UIViewBase>> it = mCacheViewMap.entrySet().iterator(); it.hasNext(); ) {
			UIViewBase theView = it.next().getValue();
			if (!viewStack.contains(theView)) {
				theView.ExitView();
				it.remove();
			}
		}
	}

	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv, List<UIViewBase> viewStack)
	{
		// Only cached views absent from the stack get the layout call here, so a view that is both
		// cached and stacked is not laid out twice by this method.
		for (UIViewBase theView : mCacheViewMap.values()) {
			if (!viewStack.contains(theView))
				theView.onTdxLayout(changed, h, v, oldh, oldv);
		}
	}
}
