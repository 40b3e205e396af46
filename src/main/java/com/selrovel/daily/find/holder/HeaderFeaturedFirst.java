/*
 * Header that shows up to two featured proposal images side by side. bindData takes the first two
 * proposal entries. Each present entry is shown with its bean stored as a view tag, and each
 * missing one hides its slot. A click reads the tag back, navigates to the entry's URL when one is
 * set, and sends an analytics event that tells the left slot from the right by view id. After
 * markRecycled, no more image loads start.
 */
package com.selrovel.daily.find.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.find.bean.DataFindList;
import com.selrovel.daily.find.bean.FeaturedBean;
import com.selrovel.daily.news.R;

import java.util.HashMap;
import java.util.List;

public class HeaderFeaturedFirst extends BaseHolder {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    DataFindList data;
    /**
     * Set by markRecycled. Once true, loadImage starts no Glide loads, but visibility and tags are
     * still updated.
     */
    private boolean recycled;

    public HeaderFeaturedFirst(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_find_header_featured_first);
        // HeaderFeaturedFirst_ViewBinding fills mIvLeft and mIvRight and wires both to
        // onViewClicked.
        ButterKnife.bind(this, view);
    }

    /**
     * For example, a single proposal shows only the left image and hides the right one. Null data
     * or an empty list hides both images.
     */
    public void bindData(DataFindList data) {
        this.data = data;
        FeaturedBean left = null, right = null;
        if (null != data) {
            List<FeaturedBean> proposal_list = data.getProposal_list();
            if (null != proposal_list && proposal_list.size() > 0) {
                left = proposal_list.get(0);
                if (proposal_list.size() > 1) {
                    right = proposal_list.get(1);
                }
            }
        }
        showLeft(left);
        showRight(right);
    }

    private void showLeft(FeaturedBean left) {
        if (null != left) {
            mIvLeft.setVisibility(View.VISIBLE);
            // The bean is stored under tag_data so that onViewClicked can tell which proposal this
            // image shows.
            mIvLeft.setTag(R.id.tag_data, left);
            loadImage(mIvLeft, left.getPic_url());
        } else mIvLeft.setVisibility(View.GONE);
    }

    private void showRight(FeaturedBean right) {
        if (null != right) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setTag(R.id.tag_data, right);
            loadImage(mIvRight, right.getPic_url());
        } else mIvRight.setVisibility(View.GONE);
    }

    private void loadImage(ImageView imageView, String pic_url) {
        if (!recycled)
            GlideHelper.with(imageView)
                    .load(pic_url)
                    .apply(GlideOptions.getSecondaryOptions())
                    .into(imageView);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Reads the tag set by showLeft or showRight. A view without a FeaturedBean tag does
        // nothing.
        Object tag = view.getTag(R.id.tag_data);
        if (tag instanceof FeaturedBean) {
            FeaturedBean featuredBean = (FeaturedBean) tag;
            // An empty URL skips navigation, but the analytics event below is still sent.
            if (!TextUtils.isEmpty(featuredBean.getUrl())) {
                Router.with(view.getContext()).navigate(featuredBean.getUrl());
            }
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("url", featuredBean.getUrl());
            // The left image reports 600011 and position 1, and the right image reports 600012 and
            // position 2. The URL is also sent as extra JSON.
            Analytics.
                    newBuilder(
                            this.view.getContext(),
                            view.getId() == R.id.iv_left ? "600011" : "600012",
                            view.getId() == R.id.iv_left ? "600011" : "600012",
                            "RecommendAreaClick",
                            false
                    ).setPositionName(view.getId() == R.id.iv_left ? "点击推荐位1" : "点击推荐位2")
                    .setEntityId(featuredBean.getId())
                    .setEntityName(featuredBean.getTitle())
                    .setColumnId("发现首页")
                    .setColumnName("发现首页")
                    .setTargetId(featuredBean.getId() + "")
                    .setTargetName(featuredBean.getTitle())
                    .extra(JsonUtils.toJson(extras))
                    .setTargetUrl(featuredBean.getUrl())
                    .build().send();
        }
    }

    /**
     * This is one-way: nothing resets recycled, so a recycled header never loads images again.
     */
    public void markRecycled() {
        this.recycled = true;
    }
}
