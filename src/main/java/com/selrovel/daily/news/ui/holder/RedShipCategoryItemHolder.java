/*
 * Shows the bean's class_name and logo. On click it sends a Bundle through Router and chooses the
 * destination from the bean's isSubscribe flag.
 */
package com.selrovel.daily.news.ui.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.ui.transform.CircleTransform;

/**
 * 全部分类页的一格：圆形图标和分类名，点击进入该分类（“订阅动态”进入我的收藏的动态页）
 */
public class RedShipCategoryItemHolder extends BaseViewHolder2<DataRedShipListBean.ClassListBean> implements View.OnClickListener {

    public RedShipCategoryItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_redship_category);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setupView() {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(data.getClass_name());
        ImageView icon = itemView.findViewById(R.id.iv_picture);
        // The logo is round-cropped by CircleTransform; if loading fails, the small loading-error
        // image is shown instead.
        GlideHelper.with(icon)
                .load(data.getLogo_url())
                .error(R.mipmap.module_news_loading_error_small)
                .transform(new CircleTransform(icon.getContext()))
                .into(icon);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // With isSubscribe set, only dymic=true goes to the collection page. Otherwise the whole
        // bean travels under the key data, which works because ClassListBean is Serializable.
        if (data.isSubscribe) {
            bundle.putBoolean("dymic", true);
            Router.with(v.getContext()).setExtras(bundle).to("/user/center/my/collect");
        } else {
            bundle.putSerializable("data", data);
            Router.with(v.getContext()).setExtras(bundle).to("/news/RedShipSingleCategoryActvity");
        }
    }
}
