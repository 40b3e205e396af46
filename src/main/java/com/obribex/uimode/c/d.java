package com.obribex.uimode.c;

/**
 * 日/夜间模式切换的监听（该库的混淆名，调用方按此名引用）
 */
public interface d {
}
