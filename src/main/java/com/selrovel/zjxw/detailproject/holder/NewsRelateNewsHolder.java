/*
 * Fills a related-news row with an optional picture and a title, and tracks whether that item has
 * been read. The constructor inflates the row layout and binds the views. setupView draws the
 * current data and reads the read flag from ReadStatusCache by item id. onItemClicked writes that
 * flag back. The title's selected state is what shows a row as read, so both methods keep it in
 * step with the cache.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.ClickableHolder;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.ReadStatusCache;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.RelatedNewsBean;

public class NewsRelateNewsHolder extends BaseViewHolder2<RelatedNewsBean> implements ClickableHolder {
    @BindView(R.id.iv_pic)
    ImageView mImg;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_title)
    TextView mTitle;

    public NewsRelateNewsHolder(ViewGroup parent) {
        super(AppUtils.inflate5(R.layout.module_detail_item_subject, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // A null or empty picture hides the image with GONE, so the row takes no space for it. A
        // non-empty one sets VISIBLE again, which a reused holder needs after an earlier row hid
        // it.
        if (!TextUtils.isEmpty(data.getPic())) {
            mImg.setVisibility(View.VISIBLE);
            // centerCrop fills the view and crops what overflows; the placeholder shows until the
            // picture loads.
            GlideHelper.with(mImg).load(data.getPic()).placeholder(PlaceholderRes.getPlaceholder()).centerCrop().apply(GlideOptions.getSecondaryOptions()).into(mImg);
        } else {
            mImg.setVisibility(View.GONE);
        }

        // With a null title, the text is cleared and the title is shown as not selected.
        if (data.getTitle() != null) {
            mTitle.setText(data.getTitle());
            mTitle.setSelected(ReadStatusCache.isRead(data.getId()));
        } else {
            mTitle.setText(null);
            mTitle.setSelected(false);
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    @Override
    public void onItemClicked(View view, int i) {
        // A click with no data or with a null title records nothing. This matches the cleared
        // state that setupView gives such rows.
        if (data != null && data.getTitle() != null) {
            mTitle.setSelected(true);
            ReadStatusCache.markRead(data.getId());
        }
    }

}
