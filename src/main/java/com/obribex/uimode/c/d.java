package com.obribex.uimode.c;

/**
 * 日夜间模式监听（页面切换主题时重建，监听者无须自己的方法）
 */
public interface d {
}
