package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.syvitix.View.UITdxZdyListView;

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
		List<String> rows = Arrays.asList("资讯", "交易下单", "消息", "提醒", "成交回报", "功能介绍", "高级选项", "版本信息");
		ViewGroup shown = (ViewGroup) cur().GetShowView();
		assertTrue(shown.getChildAt(0) instanceof ListView);
		assertEquals(rows, texts(shown.getChildAt(0)));
		List<String> list = texts(shown.getChildAt(1));
		assertEquals(rows, list.subList(list.size() - 8, list.size()));
		assertEquals(Arrays.asList("了解更多A股行情资讯?", "点这里"), list.subList(0, 2));
	}
}
