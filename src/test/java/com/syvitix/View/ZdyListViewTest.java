/*
 * Tests the home list screen. Its left menu selection follows both menu clicks and hand scrolling
 * of the content ScrollView, and a toggle hides the menu. Rows and a bottom link open screens.
 * Notifies open ranking or more screens, or reach an OEM listener as JSON. The keyboard notify and
 * recolouring are also covered. findHome runs after the base class's setup, so home is the started
 * app's first screen.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIHqStandInView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class ZdyListViewTest extends AppTestBase
{
	private UITdxZdyListView home;
	private ScrollView list;
	/**
	 * Collects, in order, what the OEM listener receives once listenAsOem has installed it.
	 */
	private final List<JSONObject> oemMsgs = new ArrayList<JSONObject>();

	@Before
	public void findHome()
	{
		home = (UITdxZdyListView) cur();
		list = (ScrollView) home.mTdxZdyListView.GetShowView();
	}

	private View row(int i)
	{
		// Row i is the i-th child of the ScrollView's single content group. Its index matches the
		// menu selection number, for example row 1 for "交易下单".
		return ((ViewGroup) list.getChildAt(0)).getChildAt(i);
	}

	private static int color(View view)
	{
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private void notify(int id, String... params)
	{
		// tdxParam is built from the strings in order. Idling lets any screen the notify opens
		// finish showing.
		home.onNotify(id, new tdxParam(params), 0);
		idle();
	}

	private void listenAsOem()
	{
		home.mOemListener = new UIViewBase.OnOemListener() {
			@Override
			public void onOemNotify(JSONObject msg) {
				oemMsgs.add(msg);
			}
		};
	}

	@Test
	public void leftMenuSelectsAndScrollsToItsRowAndFollowsHandScrolling()
	{
		assertEquals(8, home.mMenuAdpter.getCount());
		assertEquals(tdxColorSetV2.getInstance().GetDGLeftMenu("BackColor"), color((View) home.mLeftMenuListView.getParent()));
		TextView first = findText(home.mLeftMenuListView, "资讯");
		assertEquals(tdxColorSetV2.getInstance().GetDGLeftMenu("TextColor_Sel"), first.getCurrentTextColor());

		clickView(findText(home.mLeftMenuListView, "交易下单"));
		assertEquals(1, home.mCurSelNo);
		// A menu click scrolls the content so that row's top is the scroll position, and
		// mbClickLeftMenu is clear again afterwards.
		assertEquals(row(1).getTop(), list.getScrollY());
		assertFalse(home.mbClickLeftMenu);
		assertEquals(tdxColorSetV2.getInstance().GetDGLeftMenu("TxtColor"), findText(home.mLeftMenuListView, "资讯").getCurrentTextColor());

		// One pixel past row 2's top lies inside row 2, so the hand scroll selects 2.
		list.scrollTo(0, row(2).getTop() + 1);
		assertEquals(2, home.mCurSelNo);
	}

	@Test
	public void selectionBoundsAndClickScrollFlag()
	{
		home.ResetLeftMenuBtn(row(2).getTop());	// a row's top belongs to that row
		assertEquals(2, home.mCurSelNo);
		home.ResetLeftMenuBtn(row(2).getTop() - 1);
		assertEquals(1, home.mCurSelNo);
		home.ResetLeftMenuBtn(100000);	// below every row: unchanged
		assertEquals(1, home.mCurSelNo);

		home.mbClickLeftMenu = true;	// a click-driven scroll does not move the selection
		list.scrollTo(0, row(2).getTop());
		assertEquals(1, home.mCurSelNo);
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(home.mbClickLeftMenu);	// touching hands control back and resyncs
		assertEquals(2, home.mCurSelNo);
	}

	@Test
	public void toggleButtonCollapsesAndReopensTheMenu()
	{
		// The toggle is the third child of the screen's root view.
		ImageView toggle = (ImageView) ((ViewGroup) home.GetShowView()).getChildAt(2);
		clickView(toggle);
		assertEquals(View.GONE, home.mLeftMenuListView.getVisibility());
		// Collapsed, the button sits at the left edge. When reopened, its left margin is the menu
		// width minus the button width, so it overlaps the menu's right edge.
		assertEquals(0, home.mLP_Button.leftMargin);
		// The toggle image is compared by identity with the cached drawable, so the picture
		// manager must hand back the same cached object.
		assertSame(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuopen"), toggle.getDrawable());
		clickView(toggle);
		assertEquals(View.VISIBLE, home.mLeftMenuListView.getVisibility());
		assertEquals(home.mLeftMenuWidth - home.mMenuBtnWidth, home.mLP_Button.leftMargin);
		assertSame(tdxPicManage.getInstance().GetCacheDrawable("img_leftmenuclose"), toggle.getDrawable());
	}

	@Test
	public void bottomLineOpensTheConfiguredPageAndRowsOpenTheirItems()
	{
		click("点这里");
		assertTrue(cur() instanceof UIJyWebview);
		assertEquals("A股行情资讯", topBarText());
		click("返回");
		clickView(row(4));	// a quote row opens its screen with its run params
		// Row 4 opens the single-stock screen, titled with the stock's name.
		assertEquals(tdxAndroidCore.GGVIEW_ID, cur().mViewType);
		assertEquals("浦发银行", topBarText());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void onAPhoneScreenTextIsSizedInPixelsAndFits()
	{
		TextView entry = findText(home.mLeftMenuListView, "交易下单");
		assertEquals(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(42), entry.getTextSize(), 0.01f);
		assertEquals(1, entry.getLineCount());
		TextView title = findText(manage().GetTopBar().GetShowView(), "首页");
		assertEquals(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(60), title.getTextSize(), 0.01f);
		// The title bar must be taller than one line of its text so the text is not clipped.
		assertTrue(title.getLineHeight() < title.getHeight());
		assertEquals(0, findText(home.GetShowView(), "了解更多A股行情资讯?").getLayout().getEllipsisCount(0));
		TextView more = findText(home.GetShowView(), "点这里");
		assertTrue(more.getWidth() > 0);
		clickView(more);
		assertEquals("A股行情资讯", topBarText());
	}

	@Test
	public void rankingNotifyOpensTheRankingScreenOrTellsTheOemHost() throws Exception
	{
		// The first parameter is the name, and the second holds |-separated values. Traced:
		// 0|1|10|0|ZAF becomes domain=0, target=1, sortcolid=10, sorttype=0 and coltype=ZAF, shown
		// sorted by key after the name.
		notify(0x1000D031, "沪深A股", "0|1|10|0|ZAF");
		assertTrue(cur() instanceof UIHqStandInView);
		assertEquals(0x20080000, cur().mViewType);
		assertEquals("沪深A股\ncoltype=ZAF\ndomain=0\nname=沪深A股\nsortcolid=10\nsorttype=0\ntarget=1",
				((TextView) cur().GetShowView()).getText().toString());
		assertEquals("沪深A股", topBarText());
		// With the name 板块 and first value 5, view type 0x2F0A0000 opens instead.
		notify(0x1000D031, "板块", "5|1|10|0|ZAF");
		assertEquals(0x2F0A0000, cur().mViewType);

		listenAsOem();
		// With a listener set, the values go to it as PARAM0 to PARAM5. Traced from 1|2|10|1|ZAF:
		// the name, then domain 1, sort column 10, sort type 1, target 2 and column type ZAF.
		notify(0x1000D031, "沪深A股", "1|2|10|1|ZAF");
		notify(0x1000D031, "板块", "5|2|10|1|ZAF");
		assertEquals("{\"MsgType\":\"SHPMVIEW\",\"PARAM0\":\"沪深A股\",\"PARAM1\":\"1\",\"PARAM2\":\"10\",\"PARAM3\":\"1\",\"PARAM4\":\"2\",\"PARAM5\":\"ZAF\"}",
				oemMsgs.get(0).toString());
		assertEquals("BKPMVIEW", oemMsgs.get(1).getString("MsgType"));
	}

	@Test
	public void blockNotifiesReachOnlyAnOemHostWithTheirEnding() throws Exception
	{
		// Without an OEM listener, a block notify leaves home as the current screen.
		notify(0x1000D041, "3", "行业", "ZAF");
		assertSame(home, cur());
		listenAsOem();
		notify(0x1000D041, "3", "行业", "ZAF");
		// The two ids differ in the appended PARAM3: 0 for 0x1000D041 and 1 for 0x1000D057.
		notify(0x1000D057, "3", "行业", "ZAF");
		assertEquals("{\"MsgType\":\"LZBKXXVIEW\",\"PARAM0\":\"3\",\"PARAM1\":\"行业\",\"PARAM2\":\"ZAF\",\"PARAM3\":\"0\"}",
				oemMsgs.get(0).toString());
		assertEquals("1", oemMsgs.get(1).getString("PARAM3"));
		notify(0x1000D041, "3", "行业");	// a missing parameter is sent empty
		assertEquals("", oemMsgs.get(2).getString("PARAM2"));
	}

	@Test
	public void moreNotifyOpensTheNamedItemElseTheMoreScreen()
	{
		// The third parameter names the item. TDX_VERSION opens the version screen. An unknown
		// name opens view type 0x2F1F0000, whose text carries xgrl= with the second parameter.
		notify(0x1000D047, "", "ZAF", "TDX_VERSION");
		assertTrue(cur() instanceof UIVersionInfoView);
		notify(0x1000D047, "", "ZAF", "NO_SUCH_ITEM");
		assertEquals(0x2F1F0000, cur().mViewType);
		assertTrue(((TextView) cur().GetShowView()).getText().toString().contains("xgrl=ZAF"));
	}

	@Test
	public void keyboardNotifyHidesAShownKeyboardWithAToast()
	{
		notify(0x50000081);
		assertNull(ShadowToast.getTextOfLatestToast());
		EditText edit = new EditText(activity);
		// ShowKey on a new EditText is enough for the app keyboard to count as shown.
		tdxAppFuncs.getInstance().GetTdxKeyBoard().ShowKey(edit);
		notify(0x50000081);
		assertEquals("操作完成!", ShadowToast.getTextOfLatestToast());
		assertFalse(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow());
	}

	@Test
	public void resetColorSetRecoloursTheViewAndItsRows()
	{
		assertEquals(tdxColorSetV2.getInstance().GetSettingColor("BackColor"), color(home.mLayout));	// no change before a recolour
		home.mLayout.setBackgroundColor(0xFF000001);
		row(0).setBackgroundColor(0xFF000001);
		// ResetColorSet reapplies the setting colours to the layout and to each row, replacing the
		// marker colour set above.
		home.ResetColorSet();
		assertEquals(tdxColorSetV2.getInstance().GetSettingColor("BackColor"), color(home.mLayout));
		assertEquals(tdxColorSetV2.getInstance().GetSettingColor("ItemBackColor"), color(row(0)));
	}
}
