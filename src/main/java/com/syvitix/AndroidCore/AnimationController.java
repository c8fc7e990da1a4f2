package com.syvitix.AndroidCore;

/**
 * 视图切换动画控制, 视图管理创建后保留
 */
public class AnimationController
{
}
