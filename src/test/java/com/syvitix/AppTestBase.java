/*
 * Base for the Robolectric tests. Each test begins with the main activity set up and the main
 * looper drained. Helpers read the frame root's view manager and walk view trees for shown texts.
 * clickView idles after each click, so posted work has run before the test looks again.
 */
package com.syvitix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManageReal;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected ActivityController<tdxMainActivity> controller;
	protected tdxMainActivity activity;

	@Before
	public void startApp()
	{
		// setup() drives the activity through create, start and resume, so its first screen is
		// built before the looper is idled.
		controller = Robolectric.buildActivity(tdxMainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	protected static void idle()
	{
		// Runs the tasks queued on the main looper. Tests call it after actions whose effects are
		// posted rather than done at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static UIViewManageReal manage()
	{
		return tdxFWRootView.getInstance().GetViewManage();
	}

	protected static UIViewBase cur()
	{
		return manage().GetCurView();
	}

	protected static String topBarText()
	{
		return texts(manage().GetTopBar().GetShowView()).get(0);
	}

	/** The texts of every shown TextView under a view, in tree order. */
	public static List<String> texts(View view)
	{
		List<String> result = new ArrayList<String>();
		// isShown is false when any ancestor is hidden, so labels inside a hidden panel are left
		// out even though the walk still visits them.
		if (view instanceof TextView && view.isShown())
			result.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				result.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return result;
	}

	/** The last shown view under root, in tree order, whose text is exactly this one. */
	public static TextView findText(View root, String text)
	{
		TextView found = null;
		if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text))
			found = (TextView) root;
		// Each later match replaces the earlier one, so when a menu and the content both show a
		// label, the one later in tree order is returned.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView child = findText(((ViewGroup) root).getChildAt(i), text);
			if (child != null)
				found = child;
		}
		return found;
	}

	protected void click(String text)
	{
		View view = findText(activity.getWindow().getDecorView(), text);
		if (view == null)
			throw new AssertionError("no '" + text + "' on screen: " + texts(activity.getWindow().getDecorView()));
		clickView(view);
	}

	protected static void clickView(View view)
	{
		// Climbs from a label to the nearest ancestor with a click listener, because rows handle
		// clicks on their container. If none has one, the topmost View ancestor is clicked.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View)
			view = (View) view.getParent();
		view.performClick();
		idle();
	}
}
