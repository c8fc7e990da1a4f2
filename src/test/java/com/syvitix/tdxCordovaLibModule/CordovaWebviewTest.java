/*
 * Drives the Cordova web page views inside the app that AppTestBase starts, both pages opened by
 * clicking menu items and UIJyWebview instances loaded directly from a bundle. Every check reads
 * the android.webkit.WebView behind the view's appView through Robolectric's shadow, which records
 * the last URL loaded, the JavaScript interfaces and the clients set on it. Load errors are raised
 * by calling the WebViewClient that CordovaWebViewImpl.init installs; it passes errorCode,
 * description and url to the host as an "onReceivedError" message, and the test then checks the
 * dialog or error page that follows.
 */
package com.syvitix.tdxCordovaLibModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AppTestBase;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxProgressWebview;
import com.syvitix.tdxUtil.StatusBarUtil;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CordovaWebviewTest extends AppTestBase
{
	/**
	 * The cast holds because CordovaWebViewImpl.getView returns its engine's WebView.
	 */
	private static WebView web(tdxCordovaWebview view)
	{
		return (WebView) view.appView.getView();
	}

	private static String lastUrl(tdxCordovaWebview view)
	{
		return shadowOf(web(view)).getLastLoadedUrl();
	}

	/** Loads a page view as the frame does: bundle first, then InitView. */
	private tdxCordovaWebview load(tdxCordovaWebview view, Bundle data)
	{
		view.setBundleData(data);
		view.InitView(tdxAppFuncs.getInstance().GetHandler(), activity);
		return view;
	}

	/**
	 * The "webpage" entry is what the loaded URL is built from.
	 */
	private static Bundle page(String webpage)
	{
		Bundle data = new Bundle();
		data.putString("webpage", webpage);
		return data;
	}

	@Test
	public void pageItemShowsItsPageWithTheJsBridgeAndProgressBar() throws Exception
	{
		click("资讯");
		UIJyWebview view = (UIJyWebview) cur();
		assertEquals("资讯", topBarText());
		// The page must get the tdx_java bridge and the app's user-agent suffix.
		assertTrue(shadowOf(web(view)).getJavascriptInterface("tdx_java") instanceof tdxSystemExJsApi);
		assertTrue(web(view).getSettings().getUserAgentString().endsWith("tdxAndroid/1.00"));
		// The latest load is a javascript: call to tdxActivity, not the page URL.
		assertEquals("javascript:tdxActivity()", lastUrl(view));

		ViewGroup layout = (ViewGroup) view.GetShowView();
		tdxProgressWebview progress = (tdxProgressWebview) layout.getChildAt(layout.getChildCount() - 1);	// over the page
		// mProgress is private, so its value is read by reflection.
		Field shown = tdxProgressWebview.class.getDeclaredField("mProgress");
		shown.setAccessible(true);
		shadowOf(web(view)).getWebChromeClient().onProgressChanged(web(view), 40);
		assertEquals(40, shown.getInt(progress));
		assertEquals(View.VISIBLE, progress.getVisibility());
		// At 40 the bar shows that value; reaching 100 hides it.
		shadowOf(web(view)).getWebChromeClient().onProgressChanged(web(view), 100);
		assertEquals(View.GONE, progress.getVisibility());

		view.ExitView();
		// Leaving the view must destroy its WebView.
		assertTrue(shadowOf(web(view)).wasDestroyCalled());
	}

	@Test
	public void redrawPageItemLaysOutAndGoesBack()
	{
		click("新股申购");
		tdxCordovaWebview view = (tdxCordovaWebview) cur();
		assertTrue(view.GetShowView().getLayoutParams().height > 0);	// sized to the visible area
		click("返回");
		assertEquals("首页", topBarText());
	}

	@Test
	public void urlIsComposedFromTheBundleAndTheItem() throws Exception
	{
		String root = "file://" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
		// A bare page name is resolved under webApp/app/ in the user data path, while a full http
		// URL is loaded unchanged.
		assertEquals(root + "news.html", lastUrl(load(new UIJyWebview(activity), page("news.html"))));
		assertEquals("http://h/p?a=1", lastUrl(load(new UIJyWebview(activity), page("http://h/p?a=1"))));

		Bundle data = page("file:///a/#PAGEID#.html");
		data.putString("OriPageID", "P7");
		data.putString("URLPARAM", "x=1");
		// #PAGEID# is replaced by OriPageID, and URLPARAM is appended after "?".
		assertEquals("file:///a/P7.html?x=1", lastUrl(load(new UIJyWebview(activity), data)));

		Bundle item = page("");
		item.putString("tdxItemInfo", "TDX_XDHK_PAGE");
		// With an empty webpage, the item id TDX_XDHK_PAGE chooses the page, given as a page=xdhk
		// query on the app root.
		assertEquals(root + "?page=xdhk", lastUrl(load(new UIJyWebview(activity), item)));

		final tdxItemInfo stamped = new tdxItemInfo("K", new JSONObject("{\"RunParam\":{\"URLParam\":\"u=1\",\"NeedTimeStamp\":\"1\"}}"));
		// The anonymous subclass sets mTdxBaseItemInfo in its initializer, before load runs, so
		// InitView sees the item's RunParam.
		tdxCordovaWebview view = load(new UIJyWebview(activity) { { mTdxBaseItemInfo = stamped; } }, page("http://h/p"));
		// NeedTimeStamp "1" adds a 14-digit ts parameter after URLParam, joined with "&"; without
		// URLParam it follows "?" directly.
		assertTrue(lastUrl(view).matches("http://h/p\\?u=1&ts=\\d{14}"));
		final tdxItemInfo bare = new tdxItemInfo("K", new JSONObject("{\"RunParam\":{\"NeedTimeStamp\":\"1\"}}"));
		assertTrue(lastUrl(load(new UIJyWebview(activity) { { mTdxBaseItemInfo = bare; } }, page("http://h/p"))).matches("http://h/p\\?ts=\\d{14}"));

		view.setBundleData(page("http://h/p"));
		// #STATUSHEIGHT# is replaced by the status bar height, and a null URL gives "".
		assertEquals("http://h/p?s=" + StatusBarUtil.getStatusBarHeight(activity), view.AddUrlParameter("http://h/p?s=#STATUSHEIGHT#"));
		assertEquals("", view.AddUrlParameter(null));
	}

	@Test
	public void loadErrorShowsTheErrorDialogOrTheErrorPage()
	{
		tdxCordovaWebview view = load(new UIJyWebview(activity), page("http://h/p"));
		shadowOf(web(view)).getWebViewClient().onReceivedError(web(view), -2, "no host", "http://h/p");
		idle();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());	// a host lookup error is only noted

		// Error -6, WebViewClient.ERROR_CONNECT, shows a dialog reading "description (url)" and
		// hides the WebView.
		shadowOf(web(view)).getWebViewClient().onReceivedError(web(view), -6, "refused", "http://h/p");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("refused (http://h/p)", shadowOf(dialog).getMessage().toString());
		assertEquals(View.GONE, web(view).getVisibility());

		// CordovaPreferences lowercases names, so the key matches whatever case the view asks for;
		// once errorUrl is set, a failed load loads that page.
		view.preferences.set("errorUrl", "file:///err.html");
		shadowOf(web(view)).getWebViewClient().onReceivedError(web(view), -6, "refused", "http://h/p");
		idle();
		assertEquals("file:///err.html", lastUrl(view));
	}
}
