/*
 * Tests the order screen opened from the home row "交易下单". Its buy and sell buttons open a
 * code-entry dialog with the app keyboard. The entered code fills the form line and sets the
 * view's trade-kind flag. Codes given by bundle or by direct call set the same form. The helpers
 * take the first shown text as the form and the latest shown dialog as the entry dialog.
 */
package com.syvitix.JyViewV4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AppTestBase;
import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderViewTest extends AppTestBase
{
	private V4JyWtBaseViewGgOneness openOrderView()
	{
		click("交易下单");
		return (V4JyWtBaseViewGgOneness) cur();
	}

	private static String form(V4JyWtBaseViewGgOneness view)
	{
		// The first shown text is the form line, for example "证券代码: 600000  市场: 1".
		return texts(view.GetShowView()).get(0);
	}

	private static Dialog dialog()
	{
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Returns the first EditText found depth-first, or null if there is none.
	 */
	private static EditText edit(android.view.View view)
	{
		if (view instanceof EditText)
			return (EditText) view;
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			EditText found = edit(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	private static void typeAndPress(String code, String button)
	{
		// The code is set directly and the button is clicked by its label. An empty code with "返回"
		// closes without choosing.
		edit(dialog().getWindow().getDecorView()).setText(code);
		clickView(findText(dialog().getWindow().getDecorView(), button));
	}

	@Test
	public void buyDialogPicksAStockForTheForm()
	{
		V4JyWtBaseViewGgOneness view = openOrderView();
		assertTrue(texts(view.GetShowView()).containsAll(java.util.Arrays.asList("买入", "卖出")));
		click("买入");
		assertTrue(dialog().isShowing());
		TypedValue back = new TypedValue();	// a light dialog, so the typed code reads
		dialog().getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, back, true);
		// Luminance above 0.5 means the theme background is nearer white than black.
		assertTrue(Color.luminance(back.data) > 0.5f);
		assertTrue(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow());
		typeAndPress("600000", "确定");
		// The entered 600000 comes back with market 1, and the view's flag becomes ONE_HGTJY.
		assertEquals("证券代码: 600000  市场: 1", form(view));
		assertFalse(dialog().isShowing());
		assertEquals("ONE_HGTJY", view.mViewIdFlag);
	}

	@Test
	public void buyRefusesAnIndexAndBackCloses()
	{
		V4JyWtBaseViewGgOneness view = openOrderView();
		click("买入");
		typeAndPress("999999", "确定");
		assertEquals("指数无法交易,请重新选择)", ShadowToast.getTextOfLatestToast());
		// The refused index leaves the form empty with market -1 and keeps the dialog open.
		assertEquals("证券代码:   市场: -1", form(view));
		assertTrue(dialog().isShowing());
		typeAndPress("", "返回");
		assertFalse(dialog().isShowing());

		click("买入");	// the dialog is built once and shown again, cleared
		assertTrue(dialog().isShowing());
		assertEquals("", edit(dialog().getWindow().getDecorView()).getText().toString());
		typeAndPress("abc?", "确定");	// a form the lookup does not know
		// An unknown code is still shown, with market -1.
		assertEquals("证券代码: abc?  市场: -1", form(view));
	}

	@Test
	public void sellDialogFirstShownPicksAStockAndBackCloses()
	{
		V4JyWtBaseViewGgOneness view = openOrderView();
		click("卖出");
		// Cancelling on the first showing closes the dialog too.
		typeAndPress("", "返回");
		assertFalse(dialog().isShowing());
		click("卖出");
		typeAndPress("999999", "确定");	// selling has no index check
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("证券代码: 999999  市场: 1", form(view));
		assertFalse(dialog().isShowing());
		assertEquals("ONE_BGJY", view.mViewIdFlag);
	}

	@Test
	public void stockBundleSetsTheCodeLookedUpOrAsGiven()
	{
		V4JyWtBaseViewGgOneness view = (V4JyWtBaseViewGgOneness) tdxFWRootView.getInstance()
				.OpenView(1376780288, 0, UtilFunc.GetBundle("600000", -1, "浦发银行"));
		assertEquals("证券代码: 600000  市场: 1", form(view));
		// The third argument is the market shown: 0 here and 5 below, even with an empty code.
		view.SetCodeInfoOneness("000001", 0, 0);
		assertEquals("证券代码: 000001  市场: 0", form(view));
		view.SetCodeInfoOneness("", 0, 5);
		assertEquals("证券代码:   市场: 5", form(view));
	}

	@Test
	public void codesAreClassifiedAsCommented()
	{
		V4JyWtBaseViewGgOneness view = new V4JyWtBaseViewGgOneness(activity);
		// For example, 00700 gives ONE_GGJY, 900901 and 200002 give ONE_BGJY, and AAPL gives
		// ONE_MGJY, while 1234 and #1 leave the flag empty.
		String[][] cases = { { "00700", "ONE_GGJY" }, { "900901", "ONE_BGJY" }, { "200002", "ONE_BGJY" },
				{ "600000", "ONE_HGTJY" }, { "510050", "ONE_HGTJY" }, { "000001", "ONE_SGTJY" },
				{ "AAPL", "ONE_MGJY" }, { "1234", "" }, { "#1", "" } };
		for (String[] c : cases) {
			view.DistinguishGpLx(c[0]);
			// The code is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], view.mViewIdFlag);
		}
	}
}
