/*
 * Checks UtilFunc's navigation, core-query, color, size, picture and bundle/JSON helpers inside
 * the app that AppTestBase starts. Navigation tests click or call a helper, run idle(), then read
 * the top bar and the current view. Core actions are checked through tdxAndroidCore.mLastNotice,
 * which holds the last module action or notice as an exact "module:action:json" string.
 */
package com.syvitix.hq.tdxGlobalFuncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIHqStandInView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class UtilFuncTest extends AppTestBase
{
	@Test
	public void doBackGoesBackInTheRunningApp()
	{
		click("沪深排名");
		assertEquals("沪深排名", topBarText());
		UtilFunc.DoBack();
		idle();
		assertEquals("首页", topBarText());
	}

	@Test
	public void openHqggViewOpensTheQuoteScreenWithTheCode()
	{
		// An empty code opens nothing, so the home screen stays on top.
		UtilFunc.OpenHqggView("", "空", 1, "");
		idle();
		assertEquals("首页", topBarText());
		UtilFunc.OpenHqggView("600000", "浦发银行", 1, "YXSS");
		idle();
		// tdxAndroidCore registers UIHqStandInView for GGVIEW_ID, and that view lists its bundle
		// under the title as sorted "key=value" lines, which lets the test find setcode and zqdm
		// in its text.
		assertTrue(cur() instanceof UIHqStandInView);
		assertEquals(tdxAndroidCore.GGVIEW_ID, cur().mViewType);
		assertEquals("浦发银行", topBarText());
		String shown = ((TextView) cur().GetShowView()).getText().toString();
		assertTrue(shown, shown.contains("\nsetcode=1\n") && shown.contains("\nzqdm=600000"));
	}

	@Test
	public void moduleActionsAndCoreQueriesWithTheirFallbacks()
	{
		tdxAndroidCore core = tdxAppFuncs.getInstance().GetTdxAndroidCore();
		// An empty tab is not forwarded, so no notice reaches the core.
		UtilFunc.SetHqggFixTab("");
		assertNull(core.mLastNotice);
		UtilFunc.SetHqggFixTab("ZST");
		assertEquals("tdxHqggModule:tdxHqggSetFixTab:{\"action\":\"ZST\"}", core.mLastNotice);
		UtilFunc.openUIItemById("F10", "600000", 1);
		assertEquals("tdxHqggModule:tdxHqggOpenWeb:{\"openid\":\"F10\",\"setcode\":1,\"code\":\"600000\"}", core.mLastNotice);

		assertEquals("AGG", UtilFunc.GetBreedType("600000", 1));
		// The core answers "{}" to a GetGIOpperAbbr query, so with no abbreviation the code itself
		// comes back, for market 31 as for market 1.
		assertEquals("00700", UtilFunc.GetGIOpperAbbr(31, "00700"));
		assertEquals("600000", UtilFunc.GetGIOpperAbbr(1, "600000"));
	}

	@Test
	public void cmpColorsComeFromTheDefaultDomain()
	{
		int up = tdxColorSetV2.getInstance().GetTdxColorSet("Default", "Up");
		int down = tdxColorSetV2.getInstance().GetTdxColorSet("Default", "Down");
		int level = tdxColorSetV2.getInstance().GetTdxColorSet("Default", "Level");
		// The three colors must differ, or the comparisons below could not tell up, down and level
		// apart.
		assertTrue(up != down && down != level && up != level);
		assertEquals(up, UtilFunc.GetCmpColor(10f, 10.1f));
		assertEquals(down, UtilFunc.GetCmpColor("10", "9.9"));
		// A difference of 0.000005 counts as equal and gives the level color.
		assertEquals(level, UtilFunc.GetCmpColor(10f, 10.000005f));
		// For GetCmpColor a zero second price is just lower, while GetCmpPriceColor treats a zero
		// or unparsable price as level.
		assertEquals(down, UtilFunc.GetCmpColor(10f, 0f));
		assertEquals(level, UtilFunc.GetCmpPriceColor(10f, 0f));
		assertEquals(level, UtilFunc.GetCmpPriceColor("10", "x"));
		// An unknown color domain yields 0.
		assertEquals(0, UtilFunc.GetCmpColor(1f, 2f, false, "NoDomain"));
	}

	@Test
	public void sizesAndPicturesFromTheApp()
	{
		assertEquals(240f, UtilFunc.GetTdxEdge("DGLeftMenu", "Width", 5f), 0f);
		// A missing key falls back to the given default.
		assertEquals(5f, UtilFunc.GetTdxEdge("DGLeftMenu", "None", 5f), 0f);
		assertEquals(59, UtilFunc.GetTdxEdgeByVRate("DGLeftMenu", "Width"));	// 240 × 470/1920 = 58.75, rounded
		// An empty domain gives 0 rather than a scaled value.
		assertEquals(0, UtilFunc.GetTdxEdgeByVRate("", "Width"));

		assertTrue(UtilFunc.IsExistPic("btn_webdialogclose"));
		assertFalse(UtilFunc.IsExistPic("no_such_pic"));
		SpannableString text = UtilFunc.GetSpannableString(20, "行情X", "img_leftmenuopen");
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		// The span starts at index 2, the position of "X", and its drawable is bounded to the 20
		// given as size; a missing picture gives null rather than plain text.
		assertEquals(2, text.getSpanStart(spans[0]));
		assertEquals(20, spans[0].getDrawable().getBounds().width());
		assertNull(UtilFunc.GetSpannableString(20, "行情X", "no_such_pic"));
	}

	@Test
	public void bundleAndJsonHelpers() throws Exception
	{
		Bundle data = UtilFunc.GetBundle("600000", 1, null);
		assertEquals(1, data.getInt("domain"));
		// A null name is stored as an empty zqname, and zqinfo holds the code and setcode as a
		// JSON string.
		assertEquals("", data.getString("zqname"));
		JSONObject info = new JSONObject(data.getString("zqinfo"));
		assertEquals("600000", UtilFunc.GetZqCode(info));
		assertEquals(1, UtilFunc.GetZqSetcode(info));
		// An empty zqname is returned as it is, with no fallback to name.
		assertEquals("", UtilFunc.GetZqName(new JSONObject("{\"zqname\":\"\",\"name\":\"x\"}")));
		assertEquals(1, UtilFunc.GetBundleInt(data, "domain", 7));
		assertEquals(7, UtilFunc.GetBundleInt(data, "none", 7));
		data.putString("n", "12");
		// A string value is parsed as an int; a missing key gives the default.
		assertEquals(12, UtilFunc.GetBundleInt(data, "n", 7));

		tdxCallBackMsg msg = new tdxCallBackMsg("T");
		msg.SetParam("{\"a\":1}");
		assertEquals(1, UtilFunc.getTdxCallBackMsgParam0(msg.GetMsgObj()).getInt("a"));
		assertEquals(2, UtilFunc.getTdxParamN1(new tdxParam("", "{\"b\":2}")).getInt("b"));
		// A parameter that is not JSON gives null, as does a null message.
		assertNull(UtilFunc.getTdxParamN1(new tdxParam("", "x")));
		assertNull(UtilFunc.getTdxCallBackMsgParam0(null));
	}
}
