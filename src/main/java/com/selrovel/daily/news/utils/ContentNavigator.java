/*
 * Opens the URL of a tapped ArticleItemBean or FocusBean through Router, from either a Fragment or
 * a Context; both entry points apply the same checks.
 */
package com.selrovel.daily.news.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.FocusBean;

/**
 * 新闻内容导航器
 */

public class ContentNavigator {



    /**
     * Other model types, null, and beans with a null or empty URL are ignored and nothing opens.
     */
    public static void openFromFragment(Fragment fragment, Object model) {
        if (model instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) model;
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Router.from(fragment).open(bean.getUrl());
            }
        } else if (model instanceof FocusBean) {
            FocusBean bean = (FocusBean) model;
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Router.from(fragment)
                        .open(bean.getUrl());
            }
        }

    }

    /**
     * Same checks as openFromFragment, with the router obtained from the given Context.
     */
    public static void openFromContext(Context context, Object model) {
        if (model instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) model;
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Router.from(context).open(bean.getUrl());
            }
        } else if (model instanceof FocusBean) {
            FocusBean bean = (FocusBean) model;
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Router.from(context).open(bean.getUrl());
            }
        }
    }

}
