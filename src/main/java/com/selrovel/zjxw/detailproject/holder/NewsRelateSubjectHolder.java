/*
 * Shows a related subject as a single image. The constructor inflates the subject layout and binds
 * mImg, and setupView loads the data's picture into it with Glide.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.RelatedSubjectsBean;

public class NewsRelateSubjectHolder extends BaseViewHolder2<RelatedSubjectsBean> {
    @BindView(R.id.iv_subject)
    ImageView mImg;

    public NewsRelateSubjectHolder(ViewGroup parent) {
        super(AppUtils.inflate5(R.layout.module_detail_related_subject, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // This row has no empty-picture check, so the image view always stays visible. The
        // getPlaceholderBig placeholder shows while loading, and centerCrop fills the view by
        // cropping what overflows.
        GlideHelper.with(mImg).load(data.getPic()).placeholder(PlaceholderRes.getPlaceholderBig()).centerCrop().apply(GlideOptions.getPrimaryOptions()).into(mImg);
    }
}
