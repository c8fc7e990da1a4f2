/*
 * Keeps the stack of open screens for the app frame and decides, per open type, which views are
 * pushed, replaced or torn down. CreateUIView is the main entry point: it reuses a view cached by
 * the frame config or builds a new one, then updates mViewStack, mCurView and mSubView. Back
 * navigation (GetBackUIView, PopToFlagView, PopToSameView) pops the same stack. Teardown goes
 * through IsCanExitView, so resident or cached views are only virtually exited and stay reusable.
 * Top and bottom bars, choice of the first view, colour resets and layout changes are also routed
 * here, the last two fanning out over the stacked views.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.DialogView.MsgDialog;
import com.syvitix.DialogView.tdxListChoiceDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.JyViewV4.V4JyWtBaseViewGgOneness;
import com.syvitix.View.UIAdvancedOptions;
import com.syvitix.View.UIInitView;
import com.syvitix.View.UIIntroView;
import com.syvitix.View.UIResetQsIDView;
import com.syvitix.View.UITdxFixTabEditView;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.View.UITdxZdyGuideView_SCPM;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIUploadLogView;
import com.syvitix.View.UIVersionInfoView;
import com.syvitix.View.UIZdyWebView;
import com.syvitix.View.UIZxingPcLogin;
import com.syvitix.View.UIZxingWarnIng;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.tdxSubscribe.tdxMakeDeal;
import com.syvitix.tdxSubscribe.tdxNews;
import com.syvitix.tdxSubscribe.tdxRemind;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadTopBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class UIViewManageReal extends UIViewManage 
{
	/**
	 * Top of the stack is normally mCurView; the bottom element is the root screen that back
	 * navigation never pops.
	 */
	protected Stack<UIViewBase> mViewStack = new Stack<UIViewBase>();// view 堆栈
	public UIViewBase mCurView = null;
	/**
	 * Sub view opened with open type 5; it is held apart from mViewStack and replaced rather than
	 * stacked.
	 */
	public UIViewBase mSubView = null;
	/**
	 * Default first view id, used until GetFirstViewId resolves one from config or SetFirstViewId
	 * pins one.
	 */
	private int mFirstViewId = 790757376;
	private boolean mbSetFirstViewId = false;
	private UITopBar mTopBar = null;
	private UIBottomBar mBottomBar = null;
	/**
	 * Static, so every manager instance shares these web views; Exit tears them all down and
	 * empties the map.
	 */
	protected static HashMap<String, UIJyWebview> mWebViewMap = new HashMap<String, UIJyWebview>();
	private AnimationController mAnimationController = null;
	/**
	 * Held weakly so that marking a flag view does not keep it alive after it leaves the stack.
	 */
	private WeakReference<UIViewBase> mPopFlagViewRef; // 回退标志视图
	public UIViewManageReal(Context context)
	{
		mAnimationController = new AnimationController();
		if (tdxAppFuncs.getInstance().IsPadStyle())
			mFirstViewId = 587202560;
		
	}
	public UIViewBase GetCurView()
	{
		return mCurView;
	}
	public void __SetCurView(UIViewBase theView)
	{
		mCurView = theView;
	}
	public UIViewBase GetSubView()
	{
		return mSubView;
	}
	public void InitSubView()
	{
		mSubView = null;
	}
	
	public void Exit()
	{	
		// Each web view is first made non-static and then exited before the shared map is cleared.
		Iterator<Map.Entry<String, UIJyWebview>> iter = mWebViewMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, UIJyWebview> entry = iter.next();
			UIJyWebview aView = entry.getValue();
			if (aView != null)
			{
				aView.SetUnStatic();
				aView.ExitView();
			}
		}
		mWebViewMap.clear();
			
		if(tdxFrameCfgV3.getInstance() != null){
			tdxFrameCfgV3.getInstance().ReleaseCacheView();
		}
		
		// Cached views are only torn down here outside OEM mode.
		if (!tdxAppFuncs.getInstance().IsOemMode()) {
			ExitCacheView();
		}
		
	}

	public UIViewBase CreateUIView(Context aContext, int nViewType,
			int nOpenType, Bundle data) {
		UIViewBase ViewBase = null;
		// A reload request for the view type already shown refreshes that view in place and
		// returns null, so nothing is pushed.
		if (mCurView != null && data != null) {

			boolean bReLoadFlag = data.getBoolean("ReloadFlag", false);
			if (bReLoadFlag && mCurView.GetViewID() == nViewType) {
				mCurView.ReLoadBundeData(data);
				return ViewBase;
			}
		}

		if (mCurView == null  // 当前视图与目标视图都为1342242816时不再打开
				|| (mCurView.GetViewID() != 1342242816 || nViewType != 1342242816)) {
				{
				String szKey = "";
				if (data != null) {
					// The "tdxItemInfo" string doubles as the cache key; with no bundle it stays
					// empty.
					szKey = data.getString("tdxItemInfo");
				}
				ViewBase = null;
				if (tdxFrameCfgV3.getInstance() != null) {
					if (tdxFrameCfgV3.getInstance().IsCanCacheView(szKey))
						ViewBase = tdxFrameCfgV3.getInstance().GetCacheView(szKey);
					if (ViewBase != null)
						ViewBase.ResetFirstActivityFlag();
				}
				// Open type 6 discards the cached view looked up above and returns to the flagged
				// view instead, or null if there is none.
				if (nOpenType == 6) {
					ViewBase = PopToFlagView();
					return ViewBase;
				}
				if (ViewBase == null) {
					ViewBase = CreateViewBase(aContext, nViewType, data);
				}

				if (ViewBase == null)
					return ViewBase;

				// An item whose run parameter "NoSetTitle" is "1" marks the view so it does not
				// set the phone top bar text.
				if (!TextUtils.isEmpty(szKey)
						&& tdxFrameCfgV3.getInstance() != null
						&& tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szKey) != null
						&& TextUtils.equals(tdxFrameCfgV3.getInstance()
								.FindTdxItemInfoByKey(szKey)
								.getRunParamValue("NoSetTitle"), "1")) {
					ViewBase.SetNotSetPhoneTopBarTxtFlag();
				}
				if (tdxFrameCfgV3.getInstance() != null) {
					tdxFrameCfgV3.getInstance().SetCacheView(szKey, ViewBase);
				}
				ViewBase.mViewType = nViewType;
				if (mBottomBar != null)
					mBottomBar.SetFoucsBtn(nViewType);

				// Open type 5 exits any previous sub view and installs the new one without
				// touching the stack.
				if (nOpenType == 5) {
					if (mSubView != null)
						mSubView.tdxUnActivity();
					if (mSubView != null)
						mSubView.ExitView();
					mSubView = ViewBase;
				} else {
					if (mCurView == null) {
						mViewStack.push(ViewBase);
						if (mCurView != null)
							mCurView.tdxUnActivity();
						mCurView = ViewBase;

					} else if (mCurView.mViewType == 268500992) {
						mViewStack.pop();
						mCurView.tdxUnActivity();
						mCurView.ExitView();
						mViewStack.push(ViewBase);
						mCurView = ViewBase;
					} else if (nOpenType == 4) {
						if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
							// Each pass exits the view held as current and then pops the next one
							// into mCurView, so the loop ends holding the last popped view, which
							// is exited just below.
							while (!mViewStack.empty()) {
								mCurView.tdxUnActivity();

								if (IsCanExitView())
									mCurView.ExitView();
								else
									mCurView.vitualExitView();
								mCurView = mViewStack.pop();
							}
							if (mCurView != null) {
								mCurView.tdxUnActivity();
								if (IsCanExitView())
									mCurView.ExitView();
								else
									mCurView.vitualExitView();
							}

							mViewStack.push(ViewBase);
							mCurView = ViewBase;

						} else {
							// Same unwinding as the phone branch; here the new view is pushed
							// before the last popped view is exited.
							while (!mViewStack.isEmpty()) { // 菜单退栈
								mCurView.tdxUnActivity();
								if (IsCanExitView())
									mCurView.ExitView();
								else
									mCurView.vitualExitView();
								mCurView = mViewStack.pop();
							}
							mViewStack.push(ViewBase);
							// 栈上只保留第一级 也要弹出
							if (mCurView != null) {
								mCurView.tdxUnActivity();
								if (IsCanExitView())
									mCurView.ExitView();
								else
									mCurView.vitualExitView();
							}

							mCurView = ViewBase;
						}
					} else if (nOpenType == 1) {
						// Open type 1 swaps the top of the stack for the new view; the old view is
						// exited only when IsCanExitView allows, with no virtual exit otherwise.
						mViewStack.pop();
						mCurView.tdxUnActivity();

						if (IsCanExitView())
							mCurView.ExitView();

						mViewStack.push(ViewBase);
						mCurView = ViewBase;
					} else {
						String szCurMutexFlag = mCurView.GetMutexFlag();
						// When the current view has a mutex flag and the bundle's "MutexFlag"
						// equals it, the new view replaces the current one instead of stacking
						// above it.
						if (szCurMutexFlag != null && !szCurMutexFlag.isEmpty()) { // 菜单退之前的同级视图
							String szMutextFlag = data != null ? data.getString("MutexFlag") : null;
							if (szMutextFlag != null
									&& !szMutextFlag.isEmpty()
									&& szMutextFlag.equals(szCurMutexFlag)) {
								mViewStack.pop();
								mCurView.tdxUnActivity();
								if (IsCanExitView())
									mCurView.ExitView();
								mViewStack.push(ViewBase);
								mCurView = ViewBase;
								return ViewBase;
							}
						}
						// Default: stack the new view on top and deactivate the previous current
						// view.
						mViewStack.push(ViewBase);
						if (mCurView != null)
							mCurView.tdxUnActivity();

						mCurView = ViewBase;
					}
				}
			}
		}

		return ViewBase;
	}
	
	/**
	 * True only when the current view is neither resident nor held in the frame config's view
	 * cache (or no frame config exists); callers use it to choose ExitView over vitualExitView.
	 */
	private boolean IsCanExitView()
	{
		if (!IsResidentView(mCurView) && (tdxFrameCfgV3.getInstance() == null || !tdxFrameCfgV3.getInstance().IsCacheView(mCurView)))
			return true;
		return false;
	}
	
	/**
	 * Returns 2 when there is nowhere to go back to and 3 after popping to the previous view. It
	 * refuses when there is no current view, the current view has type 268500992, the stack is
	 * empty, or the current view sits at index 0.
	 */
	public int GetBackUIView()
	{
		int nRet = 2;
		if (mCurView == null || mCurView.mViewType == 268500992
				|| mViewStack.isEmpty() || mViewStack.indexOf(mCurView) == 0)
			return nRet;
		
		UIViewBase tmpView = mViewStack.pop();
		if (tmpView != null)
		{
			tmpView.tdxUnActivity();
			if (IsCanExitView())
				tmpView.ExitView();
			else
				tmpView.vitualExitView();
		}
		// If popping left the stack empty, mCurView is left unchanged and 2 is returned.
		if (!mViewStack.isEmpty()) {
			mCurView = mViewStack.lastElement();
			mCurView.ResetFirstActivityFlag();
			nRet = 3;
		}
		
		return nRet;
	}
	/**
	 * Runs the same checks as GetBackUIView and returns the same code without changing the stack.
	 */
	public int TestGetBackUIView()
	{
		int nRet = 2;
		if (mCurView == null || mCurView.mViewType == 268500992
				|| mViewStack.isEmpty() || mViewStack.indexOf(mCurView) == 0)
			return nRet;

		nRet = 3;
		return nRet;
	}
	
	public void setPopToFlagview()	// 标识當cur view
	{
		if(mPopFlagViewRef != null)
			mPopFlagViewRef.clear();
		if(mCurView != null)
			mPopFlagViewRef = new WeakReference<UIViewBase>(mCurView);
	}
	/**
	 * Returns 1 only while the flagged view is still alive and still on the stack, otherwise 0.
	 */
	public int IsCanPopToFlagView() 
	{
		int nRet = 0;
		UIViewBase theFlagView = null;
		if (mPopFlagViewRef != null)
			theFlagView = mPopFlagViewRef.get();
		if ((theFlagView != null) && (mViewStack.contains(theFlagView)))
			nRet = 1;
		
		return nRet;
	}
	private UIViewBase PopToFlagView()
	{
		UIViewBase theFlagView = null;
		if (mPopFlagViewRef != null)
			theFlagView = mPopFlagViewRef.get();
		// Returns null when the flag view was collected, is no longer stacked, or is already
		// current.
		if ((theFlagView == null) || (!mViewStack.contains(theFlagView)) || 
			((mCurView!= null) && mCurView.equals(theFlagView)))
			return null;
		
		// Exits every view above the flag view; the final pop removes the flag view itself, so it
		// is pushed back afterwards.
		while (mCurView != null && !mCurView.equals(theFlagView))
		{
			mCurView.tdxUnActivity();
			if (IsCanExitView())
				mCurView.ExitView();
			else
				mCurView.vitualExitView();
			
			mCurView = mViewStack.pop();
		}
		
		mViewStack.push(mCurView);
		return mCurView;
	}
	public UIViewBase PopToSameView(int nViewType)
	{
		UIViewBase theFlagView = null;
		if (mViewStack.empty())
			return theFlagView;
		
		boolean bHasSameFlag = false;
		// Searches the stack from bottom to top only to learn whether any view of this type is
		// stacked.
		Iterator <UIViewBase> iter = mViewStack.iterator();
		while (iter.hasNext())
		{
			UIViewBase theViewBase = iter.next();
			if (theViewBase.mViewType == nViewType)
			{
				bHasSameFlag = true;
				break;
			}
			
		}
		if (!bHasSameFlag)
			return theFlagView;
		
		
		// Already showing that type, so the stack is left as is.
		if (mCurView != null && mCurView.mViewType == nViewType)
			return mCurView;
		
		// Unwinds as PopToFlagView does, stopping at the topmost view whose type matches, which is
		// then pushed back.
		while (mCurView != null && mCurView.mViewType != nViewType)
		{
			mCurView.tdxUnActivity();
			if (IsCanExitView())
				mCurView.ExitView();
			else
				mCurView.vitualExitView();
			
			mCurView = mViewStack.pop();
		}
		
		mViewStack.push(mCurView);
		theFlagView = mCurView;
		return theFlagView;
	}
	
	/**
	 * Maps view type ids to the classes built for them; 839254016 and 1594884096 both map to
	 * UIJyWebview.
	 */
	public static void RegisterClass()
	{
		
		RegisterClass(805371904			, MsgDialog.class);
		RegisterClass(817889280,	tdxListChoiceDialog.class);
		RegisterClass(268500992		, UIInitView.class);
		
		RegisterClass(839254016			, UIJyWebview.class);
		RegisterClass(838926336,	UIZdyWebView.class);
		RegisterClass(1594884096	, UIJyWebview.class);

		RegisterClass(791412736		, UITdxZdyListView.class);
		RegisterClass(791478272		, UITdxZdyGuideView.class);
		RegisterClass(793247744	, UITdxZdyGuideView_SCPM.class);//市场排名
		RegisterClass(791609344		, UITdxFrameSecView.class);
		RegisterClass(791674880		, UITdxZdyTabEditView.class);
		RegisterClass(792199168		, UITdxFixTabEditView.class);
				
		RegisterClass(792264704			, UIResetQsIDView.class);

		RegisterClass(1896218624					, tdxNews.class);
		RegisterClass(1896284160					, tdxRemind.class);
		RegisterClass(1896349696				, tdxMakeDeal.class);
		
		RegisterClass(268632064				, UIIntroView.class);

		RegisterClass(1896415232				, UIZxingWarnIng.class);

		//二维码登陆
		RegisterClass(1896939520,UIZxingPcLogin.class);

		//版本详情
		RegisterClass(268697600,UIVersionInfoView.class);
		
		RegisterClass(829489152,UIAdvancedOptions.class);
		
		RegisterClass(829554688,UIUploadLogView.class);

		RegisterClass(1377959936,JySearchGgBaseView.class);
		RegisterClass(1375862784,V2JyMcCxView.class);
		RegisterClass(1376780288,V4JyWtBaseViewGgOneness.class);
	}
	public static UIViewBase OemCreateViewBase(final Context context, String szItemID,
			Bundle data) {
		UIViewBase ViewBase = null;
		if (szItemID != null) {
			tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemID);
			// A key unknown to the frame config is tried as a numeric view id; if it does not
			// parse, the exception is swallowed and null is returned.
			if (theItemInfo == null) {
				int nId;
				try {
					nId = Integer.parseInt(szItemID);
					ViewBase = OemCreateViewBase(context, nId, data);
				} catch (Exception e) {
					
				}
			}else{
				tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(context);
				// Views that the item click process needs are created through the numeric-id
				// overload in UIViewManage.
				theProcess.SetOnOemCreateViewListener(new ITdxItemClickInterface.OnOemCreateViewListener() {
					@Override
					public UIViewBase onCreateView(int nViewId, Bundle theData) {
						return UIViewManage.OemCreateViewBase(context, nViewId, theData);
					}
				});
				ViewBase = theProcess.onOemClickZdyListItem(theItemInfo, data);
			}
		}
		return ViewBase;
	}
	/**
	 * Builds the top bar for the current device style, tags it with a view type, and returns the
	 * view from InitView.
	 */
	public View CreateTopBar(Context aContext,Handler aHandler)
	{
		if (tdxAppFuncs.getInstance().IsPadStyle()) {
			mTopBar = new UIPadTopBar(aContext,aHandler);
			mTopBar.mViewType = 637534208;
		}
		else {
			mTopBar = new UIPhoneTopBar(aContext,aHandler);
			mTopBar.mViewType = 1073807360;
		}
		View TopBarView = mTopBar.InitView(aHandler,aContext);
		return TopBarView;
	}
	public void SetTopBar(UITopBar aTopBar)	
	{
		// The previous bar is exited only when a different bar replaces it, so setting the same
		// bar again keeps it alive.
		if (mTopBar != null && mTopBar != aTopBar)
			mTopBar.ExitView();
		mTopBar = aTopBar;
	}
	public UITopBar GetTopBar()				
	{
		return mTopBar;
	}
	public void SetBottomBar(UIBottomBar aBottomBar)
	{
		if (mBottomBar != null && mBottomBar != aBottomBar)
			mBottomBar.ExitView();
		mBottomBar = aBottomBar;
	}
	public UIBottomBar GetBottomBar()
	{
		return mBottomBar;
	}
	public int OnViewNotify(Message msg)
	{
		if (msg == null)
			return 0;
		
		switch (msg.what)
		{
		// arg1 packs a view id in multiples of 65536 plus a dialog offset, e.g. 791412741 gives
		// view 791412736 and offset 5; only that offset is passed on to the view.
		case 1342177283:
			int nDialogId = msg.arg1;
			int nViewId = (nDialogId / 65536) * 65536;
			UIViewBase aUIViewBase = GetViewByType(nViewId);
			if (aUIViewBase != null)
				aUIViewBase.SendNotify(1342177283, nDialogId - nViewId, msg.arg2, 0L);
			break;
		}
		
		return 0;
	}
	
	/**
	 * Returns the lowest stacked view of this type, or null; the sub view is not searched.
	 */
	public UIViewBase GetViewByType(int ViewId)
	{
		int nViewNum = mViewStack.size();
		UIViewBase aUIViewBase = null;
		for (int i = 0 ; i < nViewNum; i++)
		{
			aUIViewBase = mViewStack.elementAt(i);
			if (aUIViewBase.mViewType == ViewId)
				return aUIViewBase;
		}
		
		return null;
	}
	
	public int GetFirstViewId(Bundle data)
	{
		// An id pinned by SetFirstViewId takes precedence over every configuration lookup.
		if(mbSetFirstViewId){
			return mFirstViewId;
		}
		
		if (tdxFrameCfgV3.getInstance() != null)
		{
			tdxItemInfo theFirstItemInfo = tdxFrameCfgV3.getInstance().GetFisrtItem();
			if (theFirstItemInfo != null)
			{
				mFirstViewId = theFirstItemInfo.GetCreateViewID(data);
				return mFirstViewId;
			}
		}
		
		// Fallback path: resets to 790757376 whatever the style chosen in the constructor, then
		// may override it from the main bar configuration.
		mFirstViewId = 790757376;
		
		if (tdxFrameCfg.mTdxMainBarInfo != null) {
			tdxFrameCfg.tdxMainBarButton btnInfo = tdxFrameCfg.mTdxMainBarInfo.FindBtnById(tdxFrameCfg.mTdxMainBarInfo.mFirstId);
			if(data != null){
				// Side effect: the first button's URL is written into the caller's bundle as
				// "webpage".
				data.putString("webpage", btnInfo.mstrUrl);
			}
			
			Integer thefirstId = tdxFrameCfg.mMapMainBarFuncId.get(btnInfo.mstrFuncURI);
			if (thefirstId != null)
				mFirstViewId  = thefirstId;
		}
		
		return mFirstViewId;
	}
	
	public void SetFirstViewId(int id){
		mbSetFirstViewId = true;
		mFirstViewId = id;
	}
	public void ResetFrameCacheView()
	{
		tdxFrameCfgV3.getInstance().ReleaseCacheView(mViewStack);
	}
	
	@Override
	public void ResetColoSet() 
	{
		// SDK mode 3 skips all recolouring, including the stacked views.
		if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()==3){
			return;
		}

		ResetFrameCacheView();
		for (int i = 0; i < mViewStack.size(); i++)
		{
			UIViewBase theOldViewBase = mViewStack.elementAt(i);
			if (theOldViewBase != null)
				theOldViewBase.ResetColorSet();
		}

		// USECJMODE defaults to 1, so the window bars are recoloured unless config turns it off.
		int nUseCJMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USECJMODE", 1);
		int nNavigationBarType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NAVIGATIONBAR", 0);
		int nStatusBarType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("STATUSTIONBAR", 0);

		if (nUseCJMode > 0) {
			// Window bar colour setters exist only from API 21, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = tdxAppFuncs.getInstance().getWindow();
				if (window != null) {
					// Type 0 uses the top bar background colour, type 2 a dedicated colour; any
					// other value leaves the bar colour unchanged.
					if (nNavigationBarType == 0) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));

					} else if (nNavigationBarType == 2) {
						window.setNavigationBarColor(tdxColorSetV2.getInstance().GetTopBarColor("NavigationBarColor"));

					}


					if (nStatusBarType == 0) {
						window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
					} else if (nStatusBarType == 2) {
						window.setStatusBarColor(tdxColorSetV2.getInstance().GetTopBarColor("StatusBarColor"));
					}
				}
			}

			StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity(),
					tdxFWRootView.getInstance().GetSlidingMenu(), tdxColorSetV2.getInstance().GetTopBarColor("BackColor"), 0);

		}
	}
	
	@Override
	public void onTdxLayout(boolean changed, final int h, final int v, final int oldh, final int oldv) 
	{
		// Each stacked view gets the layout change first, then the frame config receives it with
		// the same stack.
		if(mViewStack != null){
			for(int i = 0; i < mViewStack.size(); i++){
				UIViewBase theOldViewBase = mViewStack.elementAt(i);
				if(theOldViewBase != null)
					theOldViewBase.onTdxLayout(changed, h, v, oldh, oldv);
			}
			tdxFrameCfgV3.getInstance().onTdxLayout(changed, h, v, oldh, oldv, mViewStack);
		}
	}
}
