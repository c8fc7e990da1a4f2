/*
 * Holds color JSON that LoadCfg loads once, and getInstance stays null until LoadCfg runs. Each
 * color is read as a string and parsed with Color.parseColor, and the helper getters fix the
 * domain name.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONObject;

/**
 * 颜色配置: 按区域(domain)和键取颜色, 来自资源 tdxColorSetV2.json, 缺少的键为0
 */
public class tdxColorSetV2
{
	private static tdxColorSetV2 mInstance = null;
	private final JSONObject mColorCfg;

	private tdxColorSetV2(JSONObject cfg)
	{
		mColorCfg = cfg;
	}

	public static void LoadCfg(Context context)
	{
		mInstance = new tdxColorSetV2(tdxAppFuncs.ReadAssetJson(context, "tdxColorSetV2.json"));
	}

	public static tdxColorSetV2 getInstance()
	{
		return mInstance;
	}

	public int GetTdxColorSet(String szDomain, String szKey)
	{
		JSONObject theDomain = mColorCfg.optJSONObject(szDomain);
		String szColor = (theDomain == null || szKey == null) ? "" : theDomain.optString(szKey);
		// A missing domain, a missing key or a null key gives 0, while a present but malformed
		// string makes parseColor throw IllegalArgumentException; "#FF0000" gives 0xFFFF0000.
		return szColor.isEmpty() ? 0 : Color.parseColor(szColor);
	}

	public int GetTdxColorSet(String szColor)
	{
		return GetDefaultColor(szColor);
	}

	public int GetDefaultColor(String szKey)
	{
		return GetTdxColorSet("Default", szKey);
	}

	public int GetTopBarColor(String szKey)
	{
		return GetTdxColorSet("TopBar", szKey);
	}

	public int GetSettingColor(String szKey)
	{
		return GetTdxColorSet("Setting", szKey);
	}

	public int GetDGLeftMenu(String szKey)
	{
		return GetTdxColorSet("DGLeftMenu", szKey);
	}
}
