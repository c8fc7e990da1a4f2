/*
 * Code helpers: a digit check, an index-code test by market, and a market lookup that forwards to
 * the core and reports through a listener.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

public class tdxStaticFuns
{
	public interface tdxQueryStkSetcodeResultListener
	{
		void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName);
	}

	// 非空且全为数字
	public static boolean CheckTextIsNum(String szText)
	{
		// An empty string fails, because the pattern needs at least one digit.
		return szText != null && szText.matches("[0-9]+");
	}

	// 指数: 上海(1)的000、999开头, 深圳(0)的399开头
	public static boolean IsZs(String szCode, int nSetCode)
	{
		if (szCode == null)
			return false;
		// For example, "000001" counts as an index on market 1 but not on market 0, where only the
		// "399" prefix counts.
		if (nSetCode == 1)
			return szCode.startsWith("000") || szCode.startsWith("999");
		return nSetCode == 0 && szCode.startsWith("399");
	}

	// 向核心查询代码的市场, 结果通过 listener 返回; 空代码返回负值
	public static int tdxQueryStkSetCode(String szCode, String szParam, tdxQueryStkSetcodeResultListener listener)
	{
		// A null or empty code returns -1 without calling the listener.
		if (TextUtils.isEmpty(szCode))
			return -1;
		return tdxAppFuncs.getInstance().GetTdxAndroidCore().QueryStkSetCode(szCode, listener);
	}
}
