/*
 * Shows one string in a list row: the constructor inflates the no-comment text layout without
 * attaching it to parent and binds mTvRelated, and setupView copies the holder's data into that
 * text view.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;

public class NewsNoCommentTextHolder extends BaseViewHolder2<String> {
    @BindView(R.id.tv_related)
    TextView mTvRelated;

    public NewsNoCommentTextHolder(ViewGroup parent) {
        super(AppUtils.inflate5(R.layout.module_detail_text_no_comment, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // data is turned into text with toString, so it must be non-null here.
        mTvRelated.setText(data.toString());
    }
}
