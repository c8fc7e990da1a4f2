/*
 * A singleton cache from resource name to Drawable, filled through tdxAppFuncs.GetResDrawable the
 * first time each name is asked for.
 */
package com.syvitix.AndroidCore;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * 按资源名取图片, 取到的图片缓存复用
 */
public class tdxPicManage
{
	private static final tdxPicManage mInstance = new tdxPicManage();
	private final HashMap<String, Drawable> mDrawableMap = new HashMap<String, Drawable>();

	public static tdxPicManage getInstance()
	{
		return mInstance;
	}

	public Drawable GetCacheDrawable(String szName)
	{
		Drawable theDrawable = mDrawableMap.get(szName);
		if (theDrawable == null) {
			theDrawable = tdxAppFuncs.getInstance().GetResDrawable(szName);
			// Misses are not cached, so an unknown name is looked up again on every call,
			// IsExistPic included.
			if (theDrawable != null)
				mDrawableMap.put(szName, theDrawable);
		}
		return theDrawable;
	}

	public boolean IsExistPic(String szName)
	{
		return GetCacheDrawable(szName) != null;
	}
}
