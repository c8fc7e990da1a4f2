/*
 * Holds what each screen needs: the context, a lazily built root View, the launch Bundle with its
 * linked config item and mutex flag, and the active flags. vitualExitView detaches the View but
 * keeps it for reuse, and ExitView also drops it. The notify, layout, refresh and result hooks do
 * nothing and return 0 until a subclass overrides them.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONObject;

/**
 * 视图基类: 每个可打开的界面都由它派生, 框架通过它显示、激活和释放界面
 */
public class UIViewBase
{
	/** 嵌入本应用视图的宿主(OEM)接收通知的接口 */
	public interface OnOemListener
	{
		void onOemNotify(JSONObject msgObj);
	}

	/**
	 * Set by UIViewManage.CreateViewBase to the registered view number, which GetViewID returns.
	 */
	public int mViewType = 0;
	protected Context mContext;
	protected Handler mHandler = null;
	protected String mTopBarClass = "";
	protected String mPhoneTobBarTxt = "";
	protected boolean mbUseZdyTitle = false;
	protected int mPhoneTopbarType = 0;
	protected tdxItemInfo mTdxBaseItemInfo = null;
	protected tdxAppFuncs mAppCoreInterface;
	public OnOemListener mOemListener = null;

	protected View mShowView = null;
	protected Bundle mBundleData = null;
	protected String mMutexFlag = null;
	protected boolean mbActivity = false;
	/**
	 * Stays true until the first tdxActivity call, and ResetFirstActivityFlag sets it back.
	 */
	protected boolean mbFirstActivity = true;
	protected boolean mbNotSetPhoneTopBarTxt = false;
	protected int mViewActiveListenerFlag = 0;

	public UIViewBase(Context context)
	{
		mContext = context;
		mAppCoreInterface = tdxAppFuncs.getInstance();
	}

	public int GetViewID()
	{
		return mViewType;
	}

	public View InitView(Handler handler, Context context)
	{
		mHandler = handler;
		// A View set earlier is kept, so repeated calls return the same instance; only a null one
		// is replaced by an empty LinearLayout.
		if (mShowView == null)
			SetShowView(new LinearLayout(context));
		return mShowView;
	}

	public void SetShowView(View view)
	{
		mShowView = view;
	}

	public View GetShowView()
	{
		return mShowView;
	}

	public void setBundleData(Bundle data)
	{
		mBundleData = data;
		if (data == null)
			return;
		// The item key is looked up only when it is non-empty and tdxFrameCfgV3 is loaded;
		// otherwise the earlier item is kept.
		String szKey = data.getString("tdxItemInfo");
		if (!TextUtils.isEmpty(szKey) && tdxFrameCfgV3.getInstance() != null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szKey);
		// Always overwritten, so a Bundle with no MutexFlag resets the flag to null.
		mMutexFlag = data.getString("MutexFlag");
	}

	public void ReLoadBundeData(Bundle data)
	{
		setBundleData(data);
	}

	public String GetMutexFlag()
	{
		return mMutexFlag;
	}

	public void tdxActivity()
	{
		mbActivity = true;
		mbFirstActivity = false;
	}

	public void tdxUnActivity()
	{
		mbActivity = false;
	}

	public void tdxReActivity()
	{
		mbActivity = true;
	}

	public void ResetFirstActivityFlag()
	{
		mbFirstActivity = true;
	}

	public void SetNotSetPhoneTopBarTxtFlag()
	{
		mbNotSetPhoneTopBarTxt = true;
	}

	public void SetViewActiveListenerFlag(int flag)
	{
		mViewActiveListenerFlag = flag;
	}

	// 只隐藏, 视图留待再次显示
	public void vitualExitView()
	{
		mbActivity = false;
		// Detaches only from a ViewGroup parent; a View that was never added is left as it is.
		if (mShowView != null && mShowView.getParent() instanceof ViewGroup)
			((ViewGroup) mShowView.getParent()).removeView(mShowView);
	}

	// 释放视图
	public void ExitView()
	{
		vitualExitView();
		mShowView = null;
	}

	public void SendNotify(int nMsgId, int wParam, int lParam, long nPtr)
	{
		// Both ints travel as decimal strings: wParam 5 and lParam -1 become params 0 and 1, "5"
		// and "-1".
		onNotify(nMsgId, new tdxParam(String.valueOf(wParam), String.valueOf(lParam)), nPtr);
	}

	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		return 0;
	}

	public void ToastTs(String text)
	{
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	public void SetPhoneTobBarTxtEx(String text)
	{
		mPhoneTobBarTxt = text;
		// Before the root view exists the text is only stored, and RefreshTopBar ignores any view
		// that is not current.
		if (tdxFWRootView.getInstance() != null)
			tdxFWRootView.getInstance().RefreshTopBar(this);
	}

	public void ResetColorSet()
	{
	}

	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv)
	{
	}

	public void onHqRefresh()
	{
	}

	public int onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		return 0;
	}

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		return 0;
	}
}
