package com.selrovel.zjxw.detailproject.nomaldetail;

import android.view.View;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.api.FavoriteCollect;
import com.selrovel.zjxw.detailproject.api.FavoriteLike;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

/**
 * 详情页底栏的点赞与收藏（新闻详情、活动专题、图集共用）
 */
public class ArticleActions {

    /** 点赞一次；已赞时不再请求 */
    public static void like(Object tag, String articleId, final DraftDetailBean.ArticleBean article, final View button) {
        if (article.isLiked()) return;
        new FavoriteLike(new EmptyLifecycleCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                article.setLiked(true);
                button.setSelected(true);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(tag).exe(articleId, true, article.getUrl());
    }

    /** 收藏或取消收藏 */
    public static void toggleCollect(Object tag, String articleId, final DraftDetailBean.ArticleBean article, final View button) {
        final boolean collect = !article.isFollowed();
        new FavoriteCollect(new EmptyLifecycleCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                article.setFollowed(collect);
                button.setSelected(collect);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(tag).exe(articleId, collect, article.getUrl());
    }
}
