/*
 * A singleton that passes IsUseFlhq on to the core object held by tdxAppFuncs, so SetMainActivity
 * must run first.
 */
package com.syvitix.AndroidCore;

/**
 * 行情处理
 */
public class tdxProcessHq
{
	private static final tdxProcessHq mInstance = new tdxProcessHq();

	public static tdxProcessHq getInstance()
	{
		return mInstance;
	}

	// 该市场是否有分类行情
	public boolean IsUseFlhq(int nDomain)
	{
		return tdxAppFuncs.getInstance().GetTdxAndroidCore().IsUseFlhq(nDomain);
	}
}
