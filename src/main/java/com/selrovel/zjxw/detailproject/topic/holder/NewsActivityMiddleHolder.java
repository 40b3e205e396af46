/*
 * Binds the column row of the topic list from the draft's article and lets the user toggle the
 * column subscription from it. setupView reads the name, the subscription flag and the logo.
 * onViewClicked sends the opposite flag to ColumnSubscribe, and updates the bean and the button
 * only after the request succeeds.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ColumnSubscribe;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

import butterknife.ButterKnife;

/**
 * 活动页中部：所属栏目名称、图标与订阅按钮
 */
public class NewsActivityMiddleHolder extends BaseViewHolder2<DraftDetailBean> {

    TextView mTvColumnName;
    TextView mTvColumnSubscribe;
    ImageView mIvColumnLogo;

    public NewsActivityMiddleHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_activity_middle);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        DraftDetailBean.ArticleBean article = data.getArticle();
        mTvColumnName.setText(article.getColumn_name());
        showSubscribed(article.isColumn_subscribed());
        // When there is no logo the load is skipped, so the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(article.getColumn_logo())) {
            GlideHelper.with(mIvColumnLogo).load(article.getColumn_logo()).into(mIvColumnLogo);
        }
    }

    private void showSubscribed(boolean subscribed) {
        mTvColumnSubscribe.setSelected(subscribed);
        // The selected state and the label are set together, so the button's look matches its
        // text.
        mTvColumnSubscribe.setText(subscribed ? "已订阅" : "+订阅");
    }

    public void onViewClicked(View view) {
        // Clicks before data is bound, or on a draft without an article, are ignored.
        if (data == null || data.getArticle() == null) return;
        final DraftDetailBean.ArticleBean article = data.getArticle();
        if (view.getId() == R.id.tv_column_subscribe) {
            final boolean subscribe = !article.isColumn_subscribed();
            new ColumnSubscribe(new EmptyLifecycleCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The shared article bean is updated, so a later rebind of this row reads the
                    // new state.
                    article.setColumn_subscribed(subscribe);
                    showSubscribed(subscribe);
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(AppUtils.getContext(), errMsg);
                }
            }).exe(article.getColumn_id(), subscribe);
        }
        // ry_container: 栏目页不在本工程中，点击不跳转
    }
}
