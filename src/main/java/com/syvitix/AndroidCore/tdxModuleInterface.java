package com.syvitix.AndroidCore;

/**
 * 模块接口
 */
public interface tdxModuleInterface
{
	/** 模块处理网页调用时的回调 */
	interface tdxModeuleWebCallListener
	{
	}
}
