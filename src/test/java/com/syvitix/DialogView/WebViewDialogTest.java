/*
 * Tests the web-view dialog shown for an owner view: its window size, title and loaded page, and
 * how its tdx_java bridge answers close and callback calls depending on the dialog id. It also
 * checks how the close button and result notifies end the dialog and reach the owner, and how
 * answers become javascript: URLs. Each dialog is opened through show, which records owner
 * notifications in a fresh RecordingView.
 */
package com.syvitix.DialogView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.AndroidCore.ViewManageTest.RecordingView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AppTestBase;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.tdxCordovaLibModule.tdxSystemExJsApi;
import com.syvitix.webviewV2.tdxWebViewV2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WebViewDialogTest extends AppTestBase
{
	/**
	 * Replaced on each show, so assertions on mRecord refer to the owner of the most recent
	 * dialog.
	 */
	private RecordingView owner;

	private WebViewDialog show(int nDialogId)
	{
		owner = new RecordingView(activity);
		WebViewDialog dialog = new WebViewDialog(activity);
		dialog.ShowDialog(owner, nDialogId);
		idle();
		return dialog;
	}

	private static WebView web(WebViewDialog dialog)
	{
		return (WebView) dialog.mTdxWebView.GetShowView();
	}

	/** Calls tdx_java as a page does, from the WebView's own bridge thread. */
	private static String pageCall(WebViewDialog dialog, final String func, final String param) throws Exception
	{
		// Fetches the object the page sees as tdx_java, as registered on the shadow WebView.
		final tdxSystemExJsApi api = (tdxSystemExJsApi) shadowOf(web(dialog)).getJavascriptInterface("tdx_java");
		FutureTask<String> call = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() {
				return api.tdxCall(func, param, "", "");
			}
		});
		// Runs on its own thread so the test thread stays free to idle the main looper, which the
		// call depends on.
		Thread bridge = new Thread(call);
		bridge.start();
		bridge.join(100);
		assertTrue(bridge.isAlive());	// the call waits for the UI thread
		// Idles until the call completes so the task it posted runs. The extra idle afterwards
		// runs anything that task posted in turn.
		while (!call.isDone())
			idle();
		idle();
		return call.get();
	}

	@Test
	public void titledDialogFillsTheWindowAndLoadsItsPage() throws Exception
	{
		WebViewDialog dialog = show(0x1D00);
		View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, window.getWidth());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, window.getHeight());
		dialog.SetTitle("开户");
		dialog.SetLoadUrl("http://h/open");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// With id 0x1D00 the dialog holds the V2 web view.
		assertTrue(dialog.mTdxWebView instanceof tdxWebViewV2);
		assertEquals("开户", dialog.mTxtTitle.getText().toString());
		assertTrue(dialog.mTxtTitle.isShown());
		assertEquals("http://h/open", shadowOf(web(dialog)).getLastLoadedUrl());
		assertEquals("#NoProcess#", pageCall(dialog, "tdxCloseDialog", ""));	// only a page-closed dialog takes it
	}

	@Test
	public void pageClosedDialogTakesTheCloseAndCallbackCalls() throws Exception
	{
		click("资讯");
		ITdxWebViewInterface opener = (ITdxWebViewInterface) cur();
		// 0x1E00 is the dialog id that handles tdxCloseDialog, unlike 0x1D00 in the test above.
		WebViewDialog dialog = show(0x1E00);
		dialog.setCBITdxWebViewInterface(opener);
		// The callback runs in the opener's own web view, the first child of the current screen,
		// as a javascript: URL built from CallBackFunc.
		assertEquals("#ProcessED#", pageCall(dialog, "tdxSendDialogCallBackMsg", "{\"CallBackFunc\":\"done(1)\"}"));
		assertEquals("javascript:done(1)", shadowOf((WebView) ((ViewGroup) cur().GetShowView()).getChildAt(0)).getLastLoadedUrl());
		// Function names other than these two are not handled.
		assertEquals("#NoProcess#", pageCall(dialog, "other", ""));
		assertEquals("#ProcessED#", pageCall(dialog, "tdxCloseDialog", ""));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Closing from the page sends nothing to the owner.
		assertTrue(owner.mRecord.isEmpty());
	}

	@Test
	public void closeButtonClosesAndOpenAccountDialogReportsSuccess()
	{
		// Dialog 0x1C00 gets a close button, and closing with it records 1342177405 with first
		// value 1 at the owner.
		WebViewDialog dialog = show(0x1C00);
		View close = null;
		ViewGroup layout = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		layout = (ViewGroup) layout.getChildAt(0);
		// The close button is the last tdxButton directly inside the dialog's root layout.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof tdxButton)
				close = layout.getChildAt(i);
		}
		assertTrue(close.getBackground() != null);
		clickView(close);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[1342177405:1:0]", owner.mRecord.toString());
	}

	@Test
	public void resultNotifiesCloseTheDialogAndReachTheOwner()
	{
		// Each case opens a fresh dialog and owner, so each record holds only that dialog's
		// notify.
		WebViewDialog dialog = show(0);
		dialog.SendNotify(1342177405, 0, 0, 0);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[1342177405:0:0]", owner.mRecord.toString());

		dialog = show(0);
		dialog.SendNotify(1342177406, 2, 0, 0);
		idle();
		assertEquals("[1342177406:2:0]", owner.mRecord.toString());

		dialog = show(0);
		// 1342177410 closes the dialog without telling the owner.
		dialog.onNotify(1342177410, new tdxParam(), 0);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(owner.mRecord.isEmpty());
	}

	@Test
	public void answersRunTheirCallbackInThePage()
	{
		WebViewDialog dialog = show(0);
		// With an empty callback name, nothing is loaded and 0 is returned.
		assertEquals(0, dialog.JsTpAns("f", 3, "n", "{'a':1}", ""));
		assertEquals(null, shadowOf(web(dialog)).getLastLoadedUrl());
		dialog.JsTpAns("f", 3, "n", "{'a':1}", "cb");
		// The arguments are the function, the name and the number, then the data as JSON text in a
		// double-quoted string. Traced: {'a':1} is rewritten as {"a":1}, and its quotes are
		// escaped.
		assertEquals("javascript:cb('f','n',3,\"{\\\"a\\\":1}\")", shadowOf(web(dialog)).getLastLoadedUrl());
		dialog.JsTpAns("f", 3, "n", "a\\\n%27)", "cb");	// a backslash, a line break and an encoded quote stay text
		// Traced: the backslash becomes a double backslash, the line break becomes \n, and the %
		// of %27 is itself written as %25, giving %2527.
		assertEquals("javascript:cb('f','n',3,\"a\\\\\\n%2527)\")", shadowOf(web(dialog)).getLastLoadedUrl());
		// JsJyAns takes bytes, returns 1 and inserts them unquoted as a JSON array. Its second
		// argument is 'FuncID:' plus the number, and % is again written as %25.
		assertEquals(1, dialog.JsJyAns("f", 3, 0, "[1,\"%22\"]".getBytes(), "cb"));
		assertEquals("javascript:cb('f','FuncID:3',0,[1,\"%2522\"])", shadowOf(web(dialog)).getLastLoadedUrl());
	}
}
