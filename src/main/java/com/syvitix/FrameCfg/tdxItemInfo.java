/*
 * Holds one frame configuration item read from its JSON object: title, view id, background colour
 * key and string run parameters. Its child list is filled afterwards by tdxFrameCfgV3. Missing
 * fields fall back to the optString and optInt defaults, "" and 0.
 */
package com.syvitix.FrameCfg;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 框架配置项: 标题、打开的视图、运行参数和子项
 */
public class tdxItemInfo
{
	public static class tdxViewLayoutParam
	{
		public String mCLR_ViewBkg = "";	//视图背景颜色键(Default区域)
	}

	public String mstrKey;
	public String mstrTitle;
	public int mnViewId;
	public HashMap<String, String> mRunParamMap = new HashMap<String, String>();
	public ArrayList<tdxItemInfo> mChildList = new ArrayList<tdxItemInfo>();
	public tdxViewLayoutParam mViewLayoutParam = new tdxViewLayoutParam();

	public tdxItemInfo(String szKey, JSONObject theJson)
	{
		mstrKey = szKey;
		mstrTitle = theJson.optString("Title");
		mnViewId = theJson.optInt("ViewId");
		mViewLayoutParam.mCLR_ViewBkg = theJson.optString("ViewBkg");
		JSONObject theRunParam = theJson.optJSONObject("RunParam");
		if (theRunParam != null) {
			// Every run parameter is stored through optString, so a numeric JSON value such as 1
			// becomes the string "1".
			for (Iterator<String> it = theRunParam.keys(); it.hasNext(); ) {
				String szName = it.next();
				mRunParamMap.put(szName, theRunParam.optString(szName));
			}
		}
	}

	// 没有的运行参数返回""
	public String getRunParamValue(String szKey)
	{
		String szValue = mRunParamMap.get(szKey);
		return szValue == null ? "" : szValue;
	}

	public boolean HasTopBar()
	{
		// The top bar is shown unless HasTopBar is exactly "0"; a missing parameter gives "" and
		// so keeps the bar.
		return !getRunParamValue("HasTopBar").equals("0");
	}

	// 返回视图号, 并把本项的键写入 data 的 "tdxItemInfo"
	public int GetCreateViewID(Bundle data)
	{
		// A null bundle only skips recording the key; the view id is still returned.
		if (data != null)
			data.putString("tdxItemInfo", mstrKey);
		return mnViewId;
	}
}
