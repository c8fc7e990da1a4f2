/*
 * LoadCfg loads a bundled JSON asset once, and getInstance is null before that. GetTdxEdge reads a
 * number from a domain object, and both DGLeftMenu helpers read the same domain.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import org.json.JSONObject;

/**
 * 尺寸配置: 按区域(domain)和键取1080x1920设计尺寸, 来自资源 tdxSizeSetV2.json, 缺少的键为0
 */
public class tdxSizeSetV2
{
	private static tdxSizeSetV2 mInstance = null;
	private final JSONObject mSizeCfg;

	private tdxSizeSetV2(JSONObject cfg)
	{
		mSizeCfg = cfg;
	}

	public static void LoadCfg(Context context)
	{
		mInstance = new tdxSizeSetV2(tdxAppFuncs.ReadAssetJson(context, "tdxSizeSetV2.json"));
	}

	public static tdxSizeSetV2 getInstance()
	{
		return mInstance;
	}

	public float GetTdxEdge(String szDomain, String szKey)
	{
		JSONObject theDomain = mSizeCfg.optJSONObject(szDomain);
		// optDouble gives 0 for a missing or non-numeric key such as "abc", and converts a numeric
		// string such as "12.5".
		return (theDomain == null || szKey == null) ? 0 : (float) theDomain.optDouble(szKey, 0);
	}

	public float GetDGLeftMenuEdge(String szKey)
	{
		return GetTdxEdge("DGLeftMenu", szKey);
	}

	public float GetDGLeftMenuFontInfo(String szKey)
	{
		return GetTdxEdge("DGLeftMenu", szKey);
	}
}
