/*
 * Shows one OfficalArticlesBean as a single title row. setupView sets the title text and marks the
 * title selected when ReadStatusCache has its id as read. A tap marks the row read, both on screen
 * and in the cache, and then routes to the article's URL from the top activity. The click-handling
 * order matters: the throttle check comes first, and the read marking happens before navigation.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.db.ReadStatusCache;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.OfficalArticlesBean;

public class PersionalTextHolder extends BaseViewHolder2<OfficalArticlesBean> {


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public PersionalTextHolder(ViewGroup parent) {
        // The row layout is inflated against the parent without attaching to it. ButterKnife.bind
        // must come after super, because only then is itemView set.
        super(AppUtils.inflate5(R.layout.module_detail_persional_holder2,  parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // With a null title, the text is cleared and the read state is still set.
        if (data.getTitle() != null) {
            mTvTitle.setText(data.getTitle());
            // Both branches reset the selected flag for each item, so a reused holder never keeps
            // the read state of an earlier article.
            mTvTitle.setSelected(ReadStatusCache.isRead(data.getId()));
        } else {
            mTvTitle.setText(null);
            mTvTitle.setSelected(ReadStatusCache.isRead(data.getId()));
        }
    }

    @OnClick({R.id.tv_title})
    public void onClick(View view) {
        // ignore rapid repeated clicks
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title:
                if(mTvTitle!=null){
                    // Setting selected right away shows the row as read without a rebind.
                    // Recording it in the cache keeps later setupView calls consistent.
                    mTvTitle.setSelected(true);
                    ReadStatusCache.markRead(data.getId());
                }
                // Navigation runs even when mTvTitle is null, and the URL is passed as given.
                Router.with(AppUtils.getTopActivity()).open(data.getUrl());
                break;
        }
    }

}
