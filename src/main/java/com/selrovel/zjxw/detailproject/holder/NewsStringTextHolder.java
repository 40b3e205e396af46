/*
 * Row holder that shows one string in tv_related, with no click handler on the row.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;

public class NewsStringTextHolder extends BaseViewHolder2<String> {

	@BindView(R.id.tv_related)
	TextView mTvRelated;

	public NewsStringTextHolder(ViewGroup parent) {
		super(AppUtils.inflate5(R.layout.module_detail_string_text, parent, false));
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setupView() {
		// Runs on every bind, so a listener the reused row view had before is dropped, and a tap
		// on this row triggers nothing left from earlier.
		itemView.setOnClickListener(null);
		mTvRelated.setText(data.toString());
	}
}
