/*
 * Static helpers shared by the detail screens for like, collect and column subscribe requests,
 * read history, the subscribe label and the withdrawn page. Each request is tagged with the caller
 * object. The article bean and the button change only in onSuccess, and onError only shows the
 * server message as a toast, so the UI reflects the server's answer.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ColumnSubscribe;
import com.selrovel.zjxw.detailproject.api.FavoriteCollect;
import com.selrovel.zjxw.detailproject.api.FavoriteLike;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

/**
 * 详情页底栏的点赞与收藏（新闻详情、活动专题、图集共用）；顶栏的栏目订阅（新闻详情、红船）；阅读历史；撤稿页
 */
public class ArticleActions {

    /** 点赞一次；已赞时不再请求 */
    public static void like(Object tag, String articleId, final DraftDetailBean.ArticleBean article, final View button) {
        // Like is one-way: no unlike request exists here. An article already marked liked returns
        // at once and sends no request.
        if (article.isLiked()) return;
        new FavoriteLike(new EmptyLifecycleCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The bean is updated together with the button, so a later rebind from this same
                // bean shows the liked state.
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
        // The target state is computed once and captured. The success callback therefore applies
        // exactly the state that was sent, for example false when the article was already
        // followed.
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

    /** 稿件已撤稿（或不存在）：在 v_container 显示撤稿页 */
    public static void showWithdrawn(FragmentActivity activity, View container) {
        // The container is shown first. The fragment then replaces whatever is in v_container.
        // commitAllowingStateLoss lets this run from a network callback that may arrive after the
        // activity has saved its state.
        container.setVisibility(View.VISIBLE);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.v_container, EmptyStateFragment.newInstance())
                .commitAllowingStateLoss();
    }

    /** 记入阅读历史 */
    public static void markRead(DraftDetailBean.ArticleBean article) {
        // Stores only the article's id, title and url in the read-news table.
        ReadNewsDao.getInstance().insertReadNews(new ReadNewsBean.Builder().id(article.getId())
                .title(article.getTitle()).url(article.getUrl()));
    }

    /** 顶栏订阅：有栏目时显示，已订阅或 +订阅 */
    public static void showSubscribed(TextView subscribe, DraftDetailBean.ArticleBean article) {
        // A null column_id hides the button because there is no column to subscribe to. The
        // selected state and label are still set from isColumn_subscribed.
        subscribe.setVisibility(article.getColumn_id() == null ? View.GONE : View.VISIBLE);
        subscribe.setSelected(article.isColumn_subscribed());
        subscribe.setText(article.isColumn_subscribed() ? "已订阅" : "+订阅");
    }

    /** 订阅或取消订阅稿件的栏目 */
    public static void toggleSubscribe(Object tag, final DraftDetailBean.ArticleBean article, final TextView subscribe) {
        // The desired state is captured before the request, so onSuccess applies what was sent,
        // not a later value of the bean.
        final boolean on = !article.isColumn_subscribed();
        new ColumnSubscribe(new EmptyLifecycleCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                article.setColumn_subscribed(on);
                // Re-rendering through showSubscribed keeps the label, the selected state and the
                // visibility consistent with the bean.
                showSubscribed(subscribe, article);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(tag).exe(article.getColumn_id(), on);
    }
}
