/*
 * Callbacks for a clicked configured item, plus a hook that lets an OEM host build a view by id.
 */
package com.syvitix.AndroidCore;

import android.os.Bundle;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * 配置项点击处理
 */
public interface ITdxItemClickInterface
{
	/** OEM 模式下由宿主创建视图 */
	interface OnOemCreateViewListener
	{
		UIViewBase onCreateView(int nViewId, Bundle data);
	}

	void onClickZdyListItem(tdxItemInfo item, Bundle data);
}
