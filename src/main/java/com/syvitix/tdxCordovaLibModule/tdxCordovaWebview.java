/*
 * Hosts a Cordova web page inside a framework screen view. The constructor parses the Cordova
 * config and builds the Cordova interface. setBundleData then assembles the start URL from bundle
 * extras and run parameters. InitView lazily creates the web view through loadUrl and init and
 * places it in a RelativeLayout. Load progress flows from the WebChromeClient through SendNotify
 * to onNotify, which drives an optional progress bar, and an optional layout listener shrinks the
 * view when the keyboard covers it. setBundleData must run before InitView, because InitView loads
 * mszIndexUrl as it stands then.
 */
package com.syvitix.tdxCordovaLibModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.javaControlV2.tdxProgressWebview;
import com.syvitix.tdxUtil.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen layout, the Cordova web view and its config, and the page parameters read in
 * setBundleData.
 */
public class tdxCordovaWebview extends UIViewBase implements ITdxWebViewInterface {

	private RelativeLayout mLayout = null;
	private Activity mActivity = null;
	/**
	 * Start URL assembled in setBundleData and loaded once by InitView.
	 */
	private String mszIndexUrl = "";
	protected tdxWebViewCtroller mTdxWebViewCtroller = null;

	private String mstrPageID = "";
	private String mstrFuncName = "";
	private String mstrCallBack = "";
	private String mstrOriPageId = "";
	private String mstrSdxRemark = "";
	private String mstrSdxParam = "";
	private String mIsRefresh = "0";
	private String mBackFunc = "";
	private String mstrParam = ""; //外部传入的参数

	/**
	 * Set from the bundle int or the run parameter "1"; init adds the progress bar when it is 1 or
	 * more.
	 */
	private int mProgressWebView = 0; //1 使用进度条
	private int mProgressWebViewColor = Color.RED;
	private tdxProgressWebview mProgressView = null; //进度条

	/**
	 * When 1, InitView installs the keyboard layout listener and ExitView removes it again.
	 */
	private int mIsRedrawView = 0; //重绘wap顶部高度

	/**
	 * Last visible height the listener acted on, so it relayouts only when the height changes; it
	 * starts at 0, so the first layout pass always adjusts.
	 */
	private int usableHeightPrevious = 0;

	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;


	/**
	 * These Cordova fields are filled in the constructor by loadConfig and makeCordovaInterface,
	 * before any web view exists.
	 */
	protected CordovaInterfaceImpl cordovaInterface;

	protected CordovaWebView appView;
	protected CordovaPreferences preferences;
	protected ArrayList<PluginEntry> pluginEntries;
	protected String launchUrl;


	/**
	 * mActivity is fetched before loadConfig because the config parser reads from that activity.
	 */
	public tdxCordovaWebview(Context context) {
		super(context);
		mbUseZdyTitle =true;
		mPhoneTobBarTxt="详细内容";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2"; //SelfLayout
		mPhoneTopbarType = 41 ;
		mActivity =  tdxAppFuncs.getInstance().getMainActivity();
		loadConfig();

		cordovaInterface = makeCordovaInterface();

		// A colour of 0 from the colour set is treated as unset and falls back to red.
		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
		if (mProgressWebViewColor == 0) {
			mProgressWebViewColor = Color.RED;
		}

	}

	/// 加载显示视图
	@Override
	public View InitView(Handler ahandler, Context context) {
		// Returning the existing layout keeps repeated calls from creating a second web view or
		// reloading the page.
		if (mLayout != null) {
			return mLayout;
		}

		// The controller must exist before loadUrl, which hands it to the JavaScript bridge
		// object.
		mTdxWebViewCtroller = new tdxWebViewCtroller(context, ahandler, this);
		SetPhoneTobBarTxtEx(mPhoneTobBarTxt); //加载topbar文本
		mHandler = ahandler;

		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);

		// On the first call loadUrl creates appView through init, so appView.getView() below is
		// only valid after this line.
		loadUrl(mszIndexUrl);

		RelativeLayout.LayoutParams LP_WEB = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.addView(appView.getView(), LP_WEB);
		// init adds the bar before the web view is added, so without this the web view would cover
		// it.
		if (mProgressView != null)
			mProgressView.bringToFront();	//进度条显示在网页之上

		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));

		if (mIsRedrawView == 1) {
			addLayoutListener(mLayout);
		}
		return mLayout;
	}


	/**
	 * On each layout pass, sets the view height to the visible window height, minus bars that
	 * still overlap it.
	 */
	private void addLayoutListener(final View main) {
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (main == null) {
					return;
				}

				final RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) main.getLayoutParams();

				Rect r = new Rect();

				//r will be populated with the coordinates of your view that area still visible.
				main.getWindowVisibleDisplayFrame(r);

				// r is the visible part of the window, so a shown keyboard reduces r.bottom and
				// therefore this height.
				int visiView = r.bottom - r.top;

				// With no top bar and a translucent status bar, r.bottom is used so that the area
				// under the status bar also counts.
				if (null != mTdxBaseItemInfo && !mTdxBaseItemInfo.HasTopBar()) {  ///不显示标题时,高度要特殊处理
					int nIsTranslucentStatus = tdxAppFuncs.getInstance().getIsTranslucentStatus(); //0代表原来的机制
					if (nIsTranslucentStatus == 1) {
						visiView = r.bottom;    //最新的切换取决主模块状态栏样式
					}
				}

				if (visiView != usableHeightPrevious) {
					int screenHeight = main.getRootView().getHeight();
					int mainInvisibleHeight = screenHeight - visiView;

					// Treats more than a quarter of the screen as hidden as the keyboard. On a
					// 2000 px screen with 1200 px visible, 800 > 500 takes the keyboard branch;
					// with 1900 px visible, 100 is not, and the height becomes 1900.
					if (mainInvisibleHeight > screenHeight / 4) {
						// keyboard probably just became visible
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
							if (null != mTdxBaseItemInfo && !mTdxBaseItemInfo.HasTopBar()) {
								frameLayoutParams.height = visiView;
							} else {    //有标题栏
								frameLayoutParams.height = visiView - tdxAppFuncs.getInstance().GetTopBarHeight();

							}
						} else {
							if (null != mTdxBaseItemInfo && !mTdxBaseItemInfo.HasTopBar()) {
								if (tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1) {
									frameLayoutParams.height = visiView;
								} else {
									frameLayoutParams.height = visiView - StatusBarUtil.getStatusBarHeight(mContext);
								}

							} else {    //有标题栏
								frameLayoutParams.height = visiView
										- tdxAppFuncs.getInstance().GetTopBarHeight()
										- StatusBarUtil.getStatusBarHeight(mContext);

							}
						}
					} else {

						frameLayoutParams.height = visiView;
					}

					main.requestLayout();
					usableHeightPrevious = visiView;
				}
			}
		};
		// Kept in a field so ExitView can remove this same listener.
		main.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}


	/**
	 * Reads Cordova's config.xml preferences, launch URL and plugin list; Config.parser is static,
	 * so it is shared with Cordova's Config class.
	 */
	protected void loadConfig() {
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(mActivity);
		preferences = parser.getPreferences();
		launchUrl = parser.getLaunchUrl();
		pluginEntries = parser.getPluginEntries();
		Config.parser = parser;
	}

	@Override
	public String getUrl() {
		// appView exists only after the first loadUrl.
		return appView.getUrl();
	}

	@Override
	public void loadUrl(String url) {
		// The web view is built lazily on the first load.
		if (appView == null) {
			init();
		}

		// Exposes a tdxSystemExJsApi to page scripts under the name tdx_java, and appends
		// "tdxAndroid/1.00" to the existing user agent.
		if(appView.getView()!=null && (appView.getView() instanceof WebView )){
			((WebView)appView.getView()).addJavascriptInterface(new tdxSystemExJsApi(mTdxWebViewCtroller, (WebView)appView.getView()), "tdx_java");

			WebSettings webSettings = ((WebView)appView.getView()).getSettings();
			if (webSettings != null) {
				String userAgent = webSettings.getUserAgentString();
				webSettings.setUserAgentString(userAgent + "tdxAndroid/1.00");
			}
		}

		// Applies the placeholder and extra parameters at load time, since mstrParam is only set
		// at the end of setBundleData.
		url = AddUrlParameter(url);

		appView.loadUrlIntoView(url, true);
	}

	/// 增加URL参数
	public String AddUrlParameter(String szUrl) {
		// A null or empty URL yields "", which is then handed to Cordova as is.
		if (szUrl == null || szUrl.isEmpty()) {
			return "";
		}


		// The #STATUSHEIGHT# token is replaced with the status/title height taken from
		// tdxAppFuncs.
		if (szUrl != null && szUrl.contains("#STATUSHEIGHT#")) {
			szUrl = szUrl.replace("#STATUSHEIGHT#", "" + tdxAppFuncs.getInstance().GetStateTitleHeight());
		}

		if (mstrParam != null && !mstrParam.isEmpty()) {
			if (!szUrl.contains("javascript:")) {
				if (!szUrl.contains("?")) {
					szUrl += "?" + mstrParam;
				} else {
					szUrl += "&" + mstrParam;
				}
			}


		}
		return szUrl;
	}

	/// 增加ＷＥＢ中的通知数据接口
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			// Sent by the chrome client set in init; parameter 0 holds the load percentage.
			case 1342177375:
				if (!TextUtils.isEmpty(param.getParamByNo(0))) {
					int newProgress = Integer.parseInt(param.getParamByNo(0));
					if (mProgressView != null) {
						// At 100 the bar is hidden rather than filled.
						if (newProgress == 100) {
							mProgressView.setVisibility(View.GONE);
						} else {
							mProgressView.setProgress(newProgress);
						}
					}
				}
				break;
		}

		// Every message, including progress, is still passed on to the base view.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	@Override
	public void OnSendJyData(final String strFuncName, final String strFuncData, final String strOptParam, final String strCallBack,
							 final String tdxPageID, final String szSessionID) {
	}

	@Override
	public void OnRefreshComplete() {

	}

	@Override
	public void setOntdxWebViewClientListener(ITdxWebViewInterface.OntdxWebViewClientListener listener) {

	}

	@Override
	public String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener listener) {

		// Returns a marker string and takes no action on the call.
		return "#NoProcess#";
	}

	@Override
	public UIViewBase GetOwnerView() {
		return this;
	}

	/// 增加webview功能
	//====================================================================================
	protected void init() {

		// Builds the web view, adds the progress bar if enabled, initialises plugins unless
		// already done, then passes the plugin manager to the Cordova interface.
		appView = makeWebView();
		if (mProgressWebView >= 1 && appView != null) {
			// Adds the bar to mLayout, so that layout must exist first, as it does when init is
			// reached from InitView.
			addProgressWebview(mProgressWebViewColor, 3);
		}

		if (!appView.isInitialized()) {
			appView.init(cordovaInterface, pluginEntries, preferences);
		}
		cordovaInterface.onCordovaInit(appView.getPluginManager());
		if (appView.getView() instanceof WebView) {
			((WebView) appView.getView()).setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Progress is forwarded as a notify message, so onNotify updates the bar.
					SendNotify(1342177375, newProgress, 0, 0);	//加载进度
				}
			});
		}

		// Wire the hardware volume controls to control media if desired.
		String volumePref = preferences.getString("DefaultVolumeStream", "");
		// Compared case-insensitively with an English locale, so the device locale cannot change
		// the lowercase form.
		if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
			tdxAppFuncs.getInstance().getMainActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	/**
	 * Protected factories, so a subclass can supply another web view or engine.
	 */
	protected CordovaWebView makeWebView() {
		return new CordovaWebViewImpl(makeWebViewEngine());
	}

	protected CordovaWebViewEngine makeWebViewEngine() {
		return CordovaWebViewImpl.createEngine(mActivity, preferences);
	}


	/**
	 * 切换前后台
	 */
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if (appView != null) {
			// On a foreground/background switch, calls the page's global tdxActivity() function.
			String szJsFunc = "javascript:tdxActivity()";
			appView.loadUrlIntoView(szJsFunc, true);
		}
	}

	/// 视图退出
	@Override
	public void ExitView() {
		super.ExitView();

		// Restores the full root height before removing the listener, so the layout is not left
		// shrunk for the keyboard.
		if (mIsRedrawView == 1 && mOnGlobalLayoutListener != null) {
			final RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();

			if (frameLayoutParams != null) {
				frameLayoutParams.height = mLayout.getRootView().getHeight();
			}

			mLayout.requestLayout();

			mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
		}

		if (appView != null) {
			// Releases the Cordova web view and its plugins.
			appView.handleDestroy();    //销毁buffer
		}


	}

	/**
	 * Handles messages sent by Cordova: load errors and exit requests.
	 */
	public Object onMessage(String id, Object data) {
		// Load errors are unpacked from the JSON payload and passed on; "exit" finishes the main
		// activity. Always returns null.
		if ("onReceivedError".equals(id)) {
			JSONObject d = (JSONObject) data;
			try {
				onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("exit".equals(id)) {
			if (mActivity != null)
				mActivity.finish();
		}

		return null;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		// The global page applies only with no bundle; with a bundle, "webpage" (default "")
		// replaces it.
		String szCont = tdxAppFuncs.getInstance().GetWebPage();
		if (data != null) {
			szCont = data.getString("webpage", "");
			mPhoneTobBarTxt = data.getString("name");
			mstrPageID = data.getString("tdxPageID", "");
			mstrFuncName = data.getString("tdxFuncName", "");
			mstrCallBack = data.getString("tdxCallBack", "");
			mstrOriPageId = data.getString("OriPageID", "");
			mstrSdxRemark = data.getString("SdxReMark", "");
			mstrSdxParam = data.getString("SdxParam", "");
			mIsRefresh = data.getString("IsRefresh", "0");

			// "ProgressWebView"
			mProgressWebView = data.getInt("ProgressWebView", 0);
		}

		// Falls back to the item title when the bundle gives no name.
		if ((mPhoneTobBarTxt == null || mPhoneTobBarTxt.isEmpty()) && mTdxBaseItemInfo != null) {
			mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle;
		}

		if (szCont.contains("file://")) {
			mszIndexUrl = szCont;
		} else if (szCont.contains("http")) {
			mszIndexUrl = szCont;
		} else {
			mszIndexUrl = "file://" + tdxAndroidCore.GetUserPath() + "webApp/app/" + szCont;

		}

		//===================================================================================================================
		if (mTdxBaseItemInfo != null) {
			//URLParam
			String szParam = mTdxBaseItemInfo.getRunParamValue("URLParam");
			mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");

			// "ProgressWebView"
			String szProgressWebView = mTdxBaseItemInfo.getRunParamValue("ProgressWebView");
			if (szProgressWebView != null && szProgressWebView.equals("1")) {    // "ProgressWebView":"1",
				mProgressWebView = 1;
			}

			// The URLParam run parameter is appended with "?" or "&", depending on whether a query
			// already exists.
			if (szParam != null && !szParam.isEmpty()) {
				if (!mszIndexUrl.contains("?")) {
					mszIndexUrl += "?" + szParam;
				} else {
					mszIndexUrl += "&" + szParam;
				}
			}


			/// 加上时间戳
			String szNeedTs = mTdxBaseItemInfo.getRunParamValue("NeedTimeStamp");
			// Adds a 14-digit local time as ts so each load gets a distinct URL.
			if (TextUtils.equals(szNeedTs, "1")) {
				Date now = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String szCurTime = dateFormat.format(now);
				mszIndexUrl += (mszIndexUrl.contains("?") ? "&" : "?") + "ts=" + szCurTime;
			}


			String szRedrawView = mTdxBaseItemInfo.getRunParamValue("RedrawView");
			if (szRedrawView != null && szRedrawView.equals("1")) {    //重绘平移WAP高度
				mIsRedrawView = 1;
			}
		}

		//替换ID
		if (mszIndexUrl.contains("#PAGEID#")) {
			// #PAGEID# is replaced with the OriPageID extra, which is "" when none was given.
			mszIndexUrl = mszIndexUrl.replace("#PAGEID#", mstrOriPageId);
		}

		//URLPARAM
		if (data != null) {
			// May be null when the extra is absent; AddUrlParameter checks for that.
			mstrParam = data.getString("URLPARAM");
		}

	}


	/// 设置回调接口
	@Override
	public int onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Passes activity results to Cordova so the plugin that started the activity receives
		// them; always returns 0.
		if (cordovaInterface != null) {
			cordovaInterface.onActivityResult(requestCode, resultCode, intent);
		}

		return 0;
	}


	/**
	 * Called by the system when the user grants permissions
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Returns 1 when Cordova throws while handling the result, otherwise 0.
		try {
			if (cordovaInterface != null) {
				cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		}

		return 0;
	}


	/**
	 * Display an error dialog and optionally exit application.
	 */
	public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
		final Activity me = mActivity;
		if (me != null && appView != null) {
			final String errorUrl = preferences.getString("errorUrl", null);
			// Shows a dialog when no errorUrl preference is set, or when the error page itself
			// failed; otherwise the errorUrl page is loaded instead.
			if ((errorUrl == null) || (failingUrl.equals(errorUrl)) || (appView == null)) {
				// Handle error
				final boolean exit = !(errorCode == WebViewClient.ERROR_HOST_LOOKUP);
				me.runOnUiThread(new Runnable() {
					public void run() {
						if (exit) {
							appView.getView().setVisibility(View.GONE);
							displayError("Application Error", description + " (" + failingUrl + ")", "OK", exit);
						}
					}
				});
			} else {
				me.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						appView.showWebPage(errorUrl, false, true, null);
					}
				});
			}
		}
	}

	/**
	 * Display an error dialog and optionally exit application.
	 */
	public void displayError(final String title, final String message, final String button, final boolean exit) {
		// Shows a non-cancelable dialog on the UI thread; the button finishes the activity when
		// exit is set, and any failure while building or showing the dialog finishes it straight
		// away.
		final Activity me = mActivity;
		if (me != null) {
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						AlertDialog.Builder dlg = new AlertDialog.Builder(me);
						dlg.setMessage(message);
						dlg.setTitle(title);
						dlg.setCancelable(false);
						dlg.setPositiveButton(button,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										if (exit) {
											me.finish();
										}
									}
								});
						dlg.create();
						dlg.show();
					} catch (Exception e) {
						me.finish();
					}
				}
			});
		}
	}

	protected CordovaInterfaceImpl makeCordovaInterface() {
		// Routes Cordova's messages to this view's onMessage.
		return new CordovaInterfaceImpl(mActivity) {
			@Override
			public Object onMessage(String id, Object data) {
				return tdxCordovaWebview.this.onMessage(id, data);
			}
		};
	}


	//添加进进度条

	private void addProgressWebview(int color, int progressH) {
		// Height is in dp, with non-positive values becoming 3; a colour of 0 becomes red. The bar
		// is added to mLayout, so InitView must already have created it.
		if (mContext != null && appView != null) {
			mProgressView = new tdxProgressWebview(mContext);
			mProgressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					tdxAppFuncs.getInstance().dp2px(mContext, progressH <= 0 ? 3 : progressH)));
			mProgressView.setColor(color == 0 ? Color.RED : color);
			mProgressView.setProgress(0);
			mLayout.addView(mProgressView);

		}

	}
}
