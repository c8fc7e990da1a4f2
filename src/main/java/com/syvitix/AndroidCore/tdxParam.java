/*
 * Keeps the varargs array as given; an index below 0 or at or past its length returns "", so 2 on
 * two params gives "".
 */
package com.syvitix.AndroidCore;

/**
 * 通知参数: 按序号取字符串参数, 没有的参数为""
 */
public class tdxParam
{
	private final String[] mParams;

	public tdxParam(String... params)
	{
		mParams = params;
	}

	public String getParamByNo(int nNo)
	{
		return (nNo < 0 || nNo >= mParams.length) ? "" : mParams[nNo];
	}
}
