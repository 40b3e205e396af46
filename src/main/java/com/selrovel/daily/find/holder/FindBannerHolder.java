/*
 * Banner header for the discovery home page, built on HeaderBannerHolder. It inflates a "more"
 * layout into the base class's view stub. The "more" button opens the notice-board screen and
 * sends an analytics click event. updateData shows an empty-state view whenever it receives no
 * items.
 */
package com.selrovel.daily.find.holder;

import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.FocusBean;
import com.selrovel.daily.news.ui.holder.HeaderBannerHolder;

import java.util.List;

public class FindBannerHolder extends HeaderBannerHolder {
    View emptyView;

    public FindBannerHolder(ViewGroup parent) {
        super(parent, true);
        // This source id is reused as the column id and name in the "more" click event.
        setSourceId("发现首页");
        mViewStub.setLayoutResource(R.layout.module_find_layout_banner_more);
        // A ViewStub can be inflated only once, so this step belongs in the constructor.
        View moreView = mViewStub.inflate();
        moreView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.with(v.getContext()).toPath("/news/NoticeBoardActivity");
                Analytics.newBuilder(view.getContext(), "600013", "600013", "AppTabClick", false)
                        .setPositionName("点击右上角“更多”")
                        .setColumnId(sourceId)
                        .setColumnName(sourceId)
                        .setEventLabel("更多")
                        .build()
                        .send();
            }
        });
        emptyView = moreView.findViewById(R.id.view_empty);
    }

    @Override
    public void updateData(List<FocusBean> data, boolean isSameChannel) {
        super.updateData(data, isSameChannel);
        // For example, null or an empty list makes it VISIBLE, and one or more items make it GONE.
        emptyView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
