package cn.torvavel.news.user.util;

import com.selrovel.daily.news.utils.ContentNavigator;

/**
 * 描述: App module 内部基础配置
 */
public class UserBase extends ContentNavigator {
}
