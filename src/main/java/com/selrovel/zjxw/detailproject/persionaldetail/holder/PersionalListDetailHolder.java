/*
 * Row for one officer in a list. It binds name, job and avatar, and a tap on the reporter area
 * opens the officer detail screen with the id in the route query.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.OfficalListBean;

/**
 * 签约作者列表中的作者行: 头像、姓名、职务; 点击进入作者详情
 */
public class PersionalListDetailHolder extends BaseViewHolder2<OfficalListBean.OfficerListBean> {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.ly_name)
    LinearLayout mLyName;
    @BindView(R.id.lly_reporter)
    RelativeLayout mLlyReporter;

    public PersionalListDetailHolder(ViewGroup parent) {
        // The row view is inflated here and passed to the base holder. ButterKnife then fills the
        // @BindView fields from it.
        super(AppUtils.inflate5(R.layout.module_detail_persional_holder1, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        mTvName.setText(data.getName());
        mTvJob.setText(data.getJob());
        // Shows a placeholder while the avatar loads, and centerCrop fills the square view.
        GlideHelper.with(mIvAvatar).load(data.getList_pic()).placeholder(PlaceholderRes.getPlaceholder()).centerCrop().into(mIvAvatar);
    }

    @OnClick({R.id.lly_reporter})
    public void onClick(View view) {
        // When the throttle reports a recent call, the tap is dropped and no screen opens.
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        // The id travels as the id query parameter. PersionalDetailActivity reads it from the URI
        // when no id extra is present.
        Router.with(itemView.getContext()).toPath("/detail/PersionalDetailActivity?id=" + data.getId());
    }
}
