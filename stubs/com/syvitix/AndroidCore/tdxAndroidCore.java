/*
 * STAND-IN: replaces the native trading core (a C++ library reached through JNI) and the quote
 * and trade servers behind it, which are not part of this project. It answers what the Java code
 * asks of the core from local rules, keeps the last notice it was sent, and opens the quote-screen
 * stand-in (UIHqStandInView) for the quote screens.
 */
package com.syvitix.AndroidCore;

import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxAndroidCore
{
	public static final int GGVIEW_ID = 0x20010000;	//个股行情界面
	public static final int SETCODE_HK = 31;
	public static final int SETCODE_US = 74;

	public String mLastNotice = null;	//最后收到的通知、模块动作或订阅消息
	private long mNextViewHandle = 1;

	public tdxAndroidCore()
	{
		for (int nViewId : new int[] { 0x20080000, 0x2F0A0000, 0x2F1F0000, GGVIEW_ID })
			UIViewManage.RegisterClass(nViewId, UIHqStandInView.class);
	}

	// 用户数据目录, 以'/'结尾
	public static String GetUserPath()
	{
		return tdxAppFuncs.getInstance().getMainActivity().getFilesDir().getAbsolutePath() + "/";
	}

	// 0: 独立应用
	public int GetSDKMode()
	{
		return 0;
	}

	public long InitViewByName(String szClassName, Object view)
	{
		return mNextViewHandle++;
	}

	public boolean IsUseFlhq(int nDomain)
	{
		return nDomain == 0 || nDomain == 1;
	}

	// 按代码形式得出市场: 6、5、9开头的6位为1, 其他6位为0, 5位为港股, 字母为美股; 其他形式查询出错
	public int QueryStkSetCode(String szCode, tdxStaticFuns.tdxQueryStkSetcodeResultListener listener)
	{
		int nSetCode = -1;
		if (szCode.matches("[0-9]{6}"))
			nSetCode = "659".indexOf(szCode.charAt(0)) >= 0 ? 1 : 0;
		else if (szCode.matches("[0-9]{5}"))
			nSetCode = SETCODE_HK;
		else if (szCode.matches("[A-Za-z]+"))
			nSetCode = SETCODE_US;
		if (nSetCode < 0)
			listener.onQueryResult(-1, "代码错误", -1, szCode, "");
		else
			listener.onQueryResult(0, "", nSetCode, szCode, "");
		return 0;
	}

	public void OnRootNotify(int nMsgId, int wParam, String szParam, long nPtr)
	{
		mLastNotice = nMsgId + ":" + szParam;
		if (nMsgId != 0x1000F003)
			return;
		try {
			JSONObject theMsg = new JSONObject(szParam);
			if (!theMsg.optString("MsgType").equals("GGVIEW"))
				return;
			JSONObject theCode = new JSONArray(theMsg.getString("PARAM0")).getJSONObject(0);
			tdxAppFuncs.getInstance().OpenMainView(GGVIEW_ID, 0, UtilFunc.GetBundle(theCode.optString("zqdm"),
					theCode.optInt("setcode"), theCode.optString("ZQNAME")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SetModuleActions(String szModule, String szAction, String szParam)
	{
		mLastNotice = szModule + ":" + szAction + ":" + szParam;
	}

	public void SendSubscribeNotification(String szName, String szJsonParam)
	{
		mLastNotice = szName + ":" + szJsonParam;
	}

	// 没有行情数据: 按各调用者判断的"无数据"形式回答
	public String GetJsonInfo(String szMsg)
	{
		try {
			if (new JSONObject(szMsg).optString("MsgType").equals("GetGIOpperAbbr"))
				return "{}";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
