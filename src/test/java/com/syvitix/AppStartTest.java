/*
 * Starts on the home list and checks its two back-stack entries and its "首页" top bar, and that
 * both the left ListView and the content carry the same eight row labels. It then clicks each
 * content row in turn.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.hq.tdxGlobalFuncs.UtilFunc;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppStartTest extends AppTestBase
{
	@Test
	public void startsToTheHomeListOfTheFrameConfig()
	{
		assertTrue(cur() instanceof UITdxZdyListView);
		assertEquals(2, manage().TestGetBackUIView());
		assertEquals("首页", topBarText());
		List<String> rows = Arrays.asList("资讯", "交易下单", "沪深排名", "板块排名", "个股行情", "更多行情", "公告", "新股申购");
		ViewGroup shown = (ViewGroup) cur().GetShowView();
		assertTrue(shown.getChildAt(0) instanceof ListView);
		assertEquals(rows, texts(shown.getChildAt(0)));
		List<String> list = texts(shown.getChildAt(1));
		// The content shows its two header texts first, so the row labels are its last eight
		// texts.
		assertEquals(rows, list.subList(list.size() - 8, list.size()));
		assertEquals(Arrays.asList("了解更多A股行情资讯?", "点这里"), list.subList(0, 2));

		UIViewBase home = cur();
		for (int i = 0; i < rows.size(); i++) {
			clickView(findText(shown.getChildAt(1), rows.get(i)));	// every row opens a screen that shows something
			assertTrue(rows.get(i), cur() != home && (cur() instanceof UIJyWebview || !texts(cur().GetShowView()).isEmpty()));
			// Going back and idling returns to home before the next row label is searched for.
			UtilFunc.DoBack();
			idle();
		}
	}
}
