/*
 * Robolectric tests for view management on the app started by AppTestBase. They cover opening
 * views by id and open type, the back stack, popping to the flag view or to a view type, mutex and
 * reload flags, and dialog results. They also cover choosing the first view, cached item views,
 * top and bottom bars, recolouring, layout fan-out and OEM view creation. Two ids are registered
 * to RecordingView before each test, so stack effects show up in its record and counters. The
 * helpers open a view and drain the looper, replace the core through reflection to change the SDK
 * mode, and build one-entry bundles.
 */
package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AppTestBase;
import com.syvitix.DialogView.MsgDialog;
import com.syvitix.DialogView.tdxListChoiceDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.JyViewV4.V4JyWtBaseViewGgOneness;
import com.syvitix.View.*;
import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.tdxSubscribe.tdxMakeDeal;
import com.syvitix.tdxSubscribe.tdxNews;
import com.syvitix.tdxSubscribe.tdxRemind;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadTopBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class ViewManageTest extends AppTestBase
{
	/** A view that records what reaches it. */
	public static class RecordingView extends UIViewBase
	{
		/**
		 * Each onNotify adds "id:p0:p1", for example "1342177283:5:7" in the dialog test.
		 */
		public final List<String> mRecord = new ArrayList<String>();
		public int mLayoutCount = 0;
		public int mColorCount = 0;

		public RecordingView(Context context)
		{
			super(context);
		}

		@Override
		public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
		{
			mRecord.add(nMsgID + ":" + param.getParamByNo(0) + ":" + param.getParamByNo(1));
			return 0;
		}

		@Override
		public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv)
		{
			mLayoutCount++;
		}

		@Override
		public void ResetColorSet()
		{
			mColorCount++;
		}
	}

	/**
	 * Neither id appears in the registration table below; 0x7C000000, used elsewhere, is
	 * registered to nothing.
	 */
	private static final int REC_A = 0x7A000000, REC_B = 0x7B000000;

	@Before
	public void registerRecordingViews()
	{
		// Registering in @Before lets every test open both ids, whatever order the tests run in.
		UIViewManage.RegisterClass(REC_A, RecordingView.class);
		UIViewManage.RegisterClass(REC_B, RecordingView.class);
	}

	private static UIViewBase open(int nViewId, int nOpenType, Bundle data)
	{
		UIViewBase view = tdxFWRootView.getInstance().OpenView(nViewId, nOpenType, data);
		// Draining the looper lets work posted by OpenView finish before assertions, for example
		// exiting replaced views.
		idle();
		return view;
	}

	/** Runs the app as the core would in this SDK mode (0 standalone, 3 skips recolouring, others OEM). */
	private static void sdkMode(final int nMode) throws Exception
	{
		// An anonymous tdxAndroidCore that overrides only GetSDKMode goes into the private field,
		// so the manager's mode checks see nMode.
		Field core = tdxAppFuncs.class.getDeclaredField("mTdxAndroidCore");
		core.setAccessible(true);
		core.set(tdxAppFuncs.getInstance(), new tdxAndroidCore() {
			@Override
			public int GetSDKMode() {
				return nMode;
			}
		});
	}

	private static Bundle bundle(String key, String value)
	{
		Bundle data = new Bundle();
		data.putString(key, value);
		return data;
	}

	@Test
	public void homeRowOpensItsViewBackReturnsAndBackAtTheBottomLeaves()
	{
		// The row title comes from the loaded configuration. Going back from the page returns to
		// the home list without finishing the activity, and the bar's back button on home does
		// finish it.
		click("公告");
		assertTrue(cur() instanceof UIJyWebview);
		assertEquals("公告", topBarText());
		UtilFunc.DoBack();
		idle();
		assertTrue(cur() instanceof UITdxZdyListView);
		assertEquals("首页", topBarText());
		assertFalse(activity.isFinishing());
		click("返回");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openTypesChangeTheStackAsCommented()
	{
		UIViewBase home = cur();
		UIViewBase a = open(REC_A, 0, null);
		assertEquals(3, manage().TestGetBackUIView());
		// Two entries remain, home and B, and the replaced A has lost its show view.
		UIViewBase b = open(REC_B, 1, null);	// 1 replaces the top
		assertEquals(2, manage().mViewStack.size());
		assertSame(b, cur());
		assertNull(a.GetShowView());

		// B stays current while the new view becomes the sub view. A second type-5 open exits the
		// previous sub view.
		UIViewBase sub = open(REC_A, 5, null);	// 5 swaps only the sub view
		assertSame(b, cur());
		assertSame(sub, manage().GetSubView());
		open(REC_B, 5, null);
		assertNull(sub.GetShowView());

		// Only c remains; both back calls return 2 and c stays current, so a lone view is not
		// popped.
		UIViewBase c = open(REC_A, 4, null);	// 4 leaves the new view alone on the stack
		assertEquals(1, manage().mViewStack.size());
		assertSame(c, cur());
		assertNull(home.GetShowView());
		assertEquals(2, manage().GetBackUIView());
		assertEquals(2, manage().TestGetBackUIView());
		assertSame(c, cur());
	}

	@Test
	public void popToFlagViewAndToSameView()
	{
		// Type 6 returns null and opens nothing when there is no flag view to return to.
		assertNull(open(REC_A, 6, null));	// no flag view yet
		UIViewBase a = open(REC_A, 0, null);
		manage().setPopToFlagview();
		assertNull(open(REC_B, 6, null));	// the flag view is the current one
		open(REC_B, 0, null);
		// This is the UITdxZdyListView id from the table. With three views above a,
		// IsCanPopToFlagView reports 1, and type 6 pops back to a, leaving home and a.
		open(791412736, 0, null);
		assertEquals(1, manage().IsCanPopToFlagView());
		assertSame(a, open(REC_B, 6, null));
		assertSame(a, cur());
		assertEquals(2, manage().mViewStack.size());

		open(REC_B, 0, null);
		// An absent type gives null, and the current type gives the current view. Asking for REC_A
		// pops b and leaves home and a.
		assertNull(manage().PopToSameView(0x7C000000));
		assertSame(cur(), manage().PopToSameView(REC_B));
		assertSame(a, manage().PopToSameView(REC_A));
		assertEquals(2, manage().mViewStack.size());	// the found view stays on the stack, current
		assertSame(a, manage().mViewStack.peek());
		assertSame(a, cur());
		// Backing out of a removes the flag view, so IsCanPopToFlagView drops to 0.
		manage().GetBackUIView();
		assertEquals(0, manage().IsCanPopToFlagView());
	}

	@Test
	public void mutexReloadInitAndSelfRules()
	{
		// b carries the same MutexFlag and replaces a, so the stack stays at home plus b; flag "N"
		// then pushes a third entry.
		UIViewBase a = open(REC_A, 0, bundle("MutexFlag", "M"));
		UIViewBase b = open(REC_B, 0, bundle("MutexFlag", "M"));	// same flag replaces the sibling
		assertEquals(2, manage().mViewStack.size());
		assertSame(b, cur());
		assertNull(a.GetShowView());
		open(REC_A, 0, bundle("MutexFlag", "N"));
		assertEquals(3, manage().mViewStack.size());

		Bundle reload = bundle("MutexFlag", "R");
		reload.putBoolean("ReloadFlag", true);
		// With ReloadFlag true, open returns null and the current view takes the new MutexFlag "R"
		// instead of a new view being pushed.
		assertNull(open(REC_A, 0, reload));	// handed to the current view of that type
		assertEquals("R", cur().GetMutexFlag());
		assertEquals(3, manage().mViewStack.size());

		// While this id's view is current, opening it again returns null, so the stack grows once,
		// to four.
		UIViewManage.RegisterClass(1342242816, RecordingView.class);
		assertNotNull(open(1342242816, 0, null));
		assertNull(open(1342242816, 0, null));	// not opened over itself
		assertEquals(4, manage().mViewStack.size());

		// This is the UIInitView id from the table, opened alone by type 4. The next view replaces
		// it instead of stacking, and back then reports 2 as for any lone view.
		open(268500992, 4, null);
		UIViewBase initView = cur();
		open(REC_A, 0, null);	// a view opened over the init view replaces it
		assertEquals(1, manage().mViewStack.size());
		assertNull(initView.GetShowView());
		assertEquals(2, manage().GetBackUIView());
	}

	@Test
	public void dialogResultReachesOnlyTheStackedViewOfItsType()
	{
		RecordingView a = (RecordingView) open(REC_A, 0, null);
		RecordingView b = (RecordingView) open(REC_B, 0, null);
		// arg1 is the target type plus 5 and arg2 is 7. The REC_A view records 5 and 7 as its
		// parameters, and b, a different type, records nothing.
		Message msg = Message.obtain(tdxAppFuncs.getInstance().GetHandler(), 1342177283, REC_A + 5, 7);
		msg.sendToTarget();
		idle();
		assertEquals("[1342177283:5:7]", a.mRecord.toString());
		// A type with no view on the stack delivers to nobody, so a's record stays at one entry.
		Message.obtain(tdxAppFuncs.getInstance().GetHandler(), 1342177283, 0x7C000000 + 5, 7).sendToTarget();
		idle();
		assertEquals(1, a.mRecord.size());
		assertTrue(b.mRecord.isEmpty());
	}

	@Test
	public void dialogOpenedByTheFrameShowsOverTheScreenAndGoesBackWhenDismissed()
	{
		UIViewBase home = cur();
		// This is the MsgDialog id. The dialog becomes current while home stays shown beneath it,
		// and dismissing it returns to home and exits the dialog.
		UIViewBase dialog = open(805371904, 0, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertSame(dialog, cur());
		assertTrue(home.GetShowView().isShown());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertSame(home, cur());
		assertNull(dialog.GetShowView());
	}

	@Test
	public void firstViewIdComesFromTheFirstItemThenSetIdThenMainBar() throws Exception
	{
		Bundle data = new Bundle();
		// With the configuration loaded, the first id is the home list's id, and the first item's
		// key is written to the bundle.
		assertEquals(791412736, manage().GetFirstViewId(data));
		assertEquals("TDX_ZDYHOME", data.getString("tdxItemInfo"));
		assertEquals("首页", ((UITdxZdyListView) cur()).mTdxBaseItemInfo.mstrTitle);

		// Clearing the static instance by reflection makes the manager run with no frame
		// configuration; the finally block restores everything for later tests.
		Field cfg = tdxFrameCfgV3.class.getDeclaredField("mInstance");
		cfg.setAccessible(true);
		Object saved = cfg.get(null);
		cfg.set(null, null);
		try {
			// With no configuration and no main bar, the first id is 790757376.
			assertEquals(790757376, manage().GetFirstViewId(null));
			// Button 3 is the bar's first id, and its function "web" maps to 839254016. That id
			// becomes the first view, and the button's URL goes into "webpage".
			tdxFrameCfg.tdxMainBarButton btn = new tdxFrameCfg.tdxMainBarButton();
			btn.mId = 3;
			btn.mstrUrl = "main.html";
			btn.mstrFuncURI = "web";
			tdxFrameCfg.mTdxMainBarInfo = new tdxFrameCfg.tdxMainBarInfo();
			tdxFrameCfg.mTdxMainBarInfo.mFirstId = 3;
			tdxFrameCfg.mTdxMainBarInfo.mBtnList.add(btn);
			tdxFrameCfg.mMapMainBarFuncId.put("web", 839254016);
			Bundle main = new Bundle();
			assertEquals(839254016, manage().GetFirstViewId(main));
			assertEquals("main.html", main.getString("webpage"));
		} finally {
			cfg.set(null, saved);
			tdxFrameCfg.mTdxMainBarInfo = null;
			tdxFrameCfg.mMapMainBarFuncId.clear();
		}
		// An id set explicitly takes precedence over both configuration sources.
		manage().SetFirstViewId(REC_A);
		assertEquals(REC_A, manage().GetFirstViewId(new Bundle()));
	}

	@Test
	public void cachedItemViewIsReusedAndOnlyHiddenUntilReleased() throws Exception
	{
		// This row's page is cached. Back leaves its show view alive, reopening returns the same
		// instance, and only ResetFrameCacheView exits it.
		click("资讯");
		UIViewBase page = cur();
		assertTrue(page instanceof UIJyWebview);
		UtilFunc.DoBack();
		idle();
		assertNotNull(page.GetShowView());
		click("资讯");
		assertSame(page, cur());
		UtilFunc.DoBack();
		idle();
		manage().ResetFrameCacheView();
		assertNull(page.GetShowView());

		UIViewBase home = cur();
		// In SDK mode 1, Exit leaves home stacked and shown; in mode 0, Exit exits it and empties
		// the stack.
		sdkMode(1);	// a host app keeps its stacked views
		manage().Exit();
		assertSame(home, cur());
		assertNotNull(home.GetShowView());
		sdkMode(0);
		manage().Exit();
		assertNull(home.GetShowView());
		assertNull(cur());
	}

	@Test
	public void barsAreExitedOnlyWhenAnotherReplacesThem()
	{
		// The default phone screen gives the phone top bar. Setting the same bar again keeps it,
		// and only a different bar exits the old one; the bottom bar follows the same rule.
		UITopBar top = manage().GetTopBar();
		assertTrue(top instanceof UIPhoneTopBar);
		assertEquals(1073807360, top.mViewType);
		manage().SetTopBar(top);
		assertNotNull(top.GetShowView());
		manage().SetTopBar(new UIPhoneTopBar(activity, null));
		assertNull(top.GetShowView());

		UIBottomBar bottom = new UIBottomBar(activity);
		bottom.InitView(null, activity);
		manage().SetBottomBar(bottom);
		manage().SetBottomBar(bottom);
		assertNotNull(bottom.GetShowView());
		manage().SetBottomBar(new UIBottomBar(activity));
		assertNull(bottom.GetShowView());
	}

	@Test
	@Config(qualifiers = "sw600dp-w800dp-h1280dp")
	public void padScreenGetsThePadTopBarAndOpenType4EmptiesTheStack()
	{
		// The sw600dp qualifiers select the pad top bar, which reports its own view type.
		assertTrue(manage().GetTopBar() instanceof UIPadTopBar);
		assertEquals(637534208, manage().GetTopBar().mViewType);
		UIViewBase home = cur();
		UIViewBase a = open(REC_A, 0, null);
		UIViewBase b = open(REC_B, 4, null);
		assertEquals(1, manage().mViewStack.size());
		assertSame(b, cur());
		assertNull(home.GetShowView());
		assertNull(a.GetShowView());
	}

	@Test
	public void resetColoSetFollowsTheFrameKeysAndLayoutReachesStackThenCache() throws Exception
	{
		int back = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
		String ini = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/qscfg.ini";
		RecordingView stacked = (RecordingView) open(REC_A, 0, null);
		activity.getWindow().setNavigationBarColor(0xFF000001);
		sdkMode(3);	// skips every colour update
		// In mode 3 the stacked view is not recoloured and the navigation bar keeps the colour set
		// just before.
		manage().ResetColoSet();
		assertEquals(0, stacked.mColorCount);
		assertEquals(0xFF000001, activity.getWindow().getNavigationBarColor());
		sdkMode(0);
		manage().ResetColoSet();	// NAVIGATIONBAR 0 by default: the top bar colour
		assertEquals(1, stacked.mColorCount);
		assertEquals(back, activity.getWindow().getNavigationBarColor());

		// NAVIGATIONBAR 2 selects the top bar's NavigationBarColor, and STATUSTIONBAR 1 gives the
		// status bar the top bar back colour.
		tdxAppFuncs.getInstance().WritePrivateProfileInt("FRAME", "NAVIGATIONBAR", 2, ini);
		tdxAppFuncs.getInstance().WritePrivateProfileInt("FRAME", "STATUSTIONBAR", 1, ini);
		activity.getWindow().setStatusBarColor(0xFF000001);
		manage().ResetColoSet();
		assertEquals(tdxColorSetV2.getInstance().GetTopBarColor("NavigationBarColor"), activity.getWindow().getNavigationBarColor());
		assertEquals(back, activity.getWindow().getStatusBarColor());	// set by the drawer colouring

		// With USECJMODE 0, recolouring leaves the navigation bar untouched.
		tdxAppFuncs.getInstance().WritePrivateProfileInt("FRAME", "USECJMODE", 0, ini);
		activity.getWindow().setNavigationBarColor(0xFF000001);
		manage().ResetColoSet();
		assertEquals(0xFF000001, activity.getWindow().getNavigationBarColor());

		// SetCacheView keeps only cacheable keys, so the asset must give TDX_ZXPAGE a CacheView of
		// "1" for this view to be stored. Layout then reaches the stacked view once more and the
		// cached view once.
		RecordingView cached = new RecordingView(activity);
		tdxFrameCfgV3.getInstance().SetCacheView("TDX_ZXPAGE", cached);
		int nStacked = stacked.mLayoutCount;
		manage().onTdxLayout(true, 1, 2, 3, 4);
		assertEquals(nStacked + 1, stacked.mLayoutCount);
		assertEquals(1, cached.mLayoutCount);
	}

	@Test
	public void oemCreatesTheViewOfAnItemKeyOrAViewId()
	{
		// OEM creation accepts an item key, which also sets mTdxBaseItemInfo, or a view id written
		// as decimal text. An unknown key gives null.
		UIViewBase byKey = UIViewManageReal.OemCreateViewBase(activity, "TDX_VERSION", null);
		assertTrue(byKey instanceof UIVersionInfoView);
		assertEquals("版本信息", byKey.mTdxBaseItemInfo.mstrTitle);
		assertTrue(UIViewManageReal.OemCreateViewBase(activity, "268697600", null) instanceof UIVersionInfoView);
		assertNull(UIViewManageReal.OemCreateViewBase(activity, "NO_SUCH_ITEM", null));
	}

	@Test
	public void everyRegisteredIdOpensAViewOfItsClass()
	{
		// Each registered id must open an instance of exactly its class, with a built show view.
		Object[][] table = {
				{ 805371904, MsgDialog.class }, { 817889280, tdxListChoiceDialog.class },
				{ 268500992, UIInitView.class }, { 839254016, UIJyWebview.class }, { 838926336, UIZdyWebView.class },
				{ 1594884096, UIJyWebview.class }, { 791412736, UITdxZdyListView.class },
				{ 791478272, UITdxZdyGuideView.class }, { 793247744, UITdxZdyGuideView_SCPM.class },
				{ 791609344, UITdxFrameSecView.class }, { 791674880, UITdxZdyTabEditView.class },
				{ 792199168, UITdxFixTabEditView.class }, { 792264704, UIResetQsIDView.class },
				{ 1896218624, tdxNews.class }, { 1896284160, tdxRemind.class }, { 1896349696, tdxMakeDeal.class },
				{ 268632064, UIIntroView.class }, { 1896415232, UIZxingWarnIng.class },
				{ 1896939520, UIZxingPcLogin.class }, { 268697600, UIVersionInfoView.class },
				{ 829489152, UIAdvancedOptions.class }, { 829554688, UIUploadLogView.class },
				{ 1377959936, JySearchGgBaseView.class }, { 1375862784, V2JyMcCxView.class },
				{ 1376780288, V4JyWtBaseViewGgOneness.class } };
		for (Object[] row : table) {
			UIViewBase view = open((Integer) row[0], 0, new Bundle());
			assertEquals(row[1], view.getClass());
			assertNotNull(view.GetShowView());
		}
		// An id registered to no class opens nothing and returns null.
		assertNull(open(0x7C000000, 0, null));
	}
}
