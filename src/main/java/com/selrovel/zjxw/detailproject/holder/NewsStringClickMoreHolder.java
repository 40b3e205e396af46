/*
 * Row holder that shows one string in the tv_related text view of the click-more layout.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;

public class NewsStringClickMoreHolder extends BaseViewHolder2<String> {

	@BindView(R.id.tv_related)
	TextView mTvRelated;

	public NewsStringClickMoreHolder(ViewGroup parent) {
		super(AppUtils.inflate5(R.layout.module_detail_string_click_more, parent, false));
		// itemView exists only after the super call has inflated the layout, so binding must come
		// after it; binding fills mTvRelated.
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setupView() {
		mTvRelated.setText(data.toString());
	}
}
