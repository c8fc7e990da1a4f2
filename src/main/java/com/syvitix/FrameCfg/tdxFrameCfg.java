/*
 * Static holder for the main toolbar setup: bar info with its buttons, plus a map from function
 * names to view ids. mTdxMainBarInfo stays null until something assigns it.
 */
package com.syvitix.FrameCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 旧版主工具栏配置; 未设置时为空
 */
public class tdxFrameCfg
{
	public static class tdxMainBarButton
	{
		public int mId;
		public String mstrUrl = "";
		public String mstrFuncURI = "";
	}

	public static class tdxMainBarInfo
	{
		public int mFirstId;
		public ArrayList<tdxMainBarButton> mBtnList = new ArrayList<tdxMainBarButton>();

		/**
		 * Linear scan that returns the first button with a matching id, or null when none matches
		 * or the list is empty.
		 */
		public tdxMainBarButton FindBtnById(int nId)
		{
			for (tdxMainBarButton theBtn : mBtnList) {
				if (theBtn.mId == nId)
					return theBtn;
			}
			return null;
		}
	}

	public static tdxMainBarInfo mTdxMainBarInfo = null;
	public static Map<String, Integer> mMapMainBarFuncId = new HashMap<String, Integer>();
}
