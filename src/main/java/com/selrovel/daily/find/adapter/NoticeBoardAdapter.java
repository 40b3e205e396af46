/*
 * A paged list of notice-board FocusBean items. It has a header row, an empty page shown when
 * there are no items, and a load-more footer. refreshFocusList replaces the items and the footer
 * state. onRefresh fetches anew and passes the result to refreshFocusList. onResponse fetches the
 * next page from the last item's sort number, and bind appends it. Every request is tagged with
 * the adapter, so unregister can cancel them.
 */
package com.selrovel.daily.find.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.span.TagSpan;
import com.selrovel.daily.find.api.FocusListApi;
import com.selrovel.daily.find.bean.DataFocusList;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.FocusBean;

public class NoticeBoardAdapter extends BaseListAdapter2<FocusBean> implements DataCallback<DataFocusList>, ItemHolder.OnItemClickListener {
    private final FooterLoadMore<DataFocusList> loadMoreFooter;
    private final ItemHolder headerHolder;

    public NoticeBoardAdapter(RecyclerView view, DataFocusList data) {
        super(null);
        // The footer gets this adapter as its DataCallback, which supplies onResponse and bind for
        // loading further pages.
        loadMoreFooter = new FooterLoadMore<>(view, this);
        addFixedFooter(loadMoreFooter.view);
        // Shown instead of rows when the list has no items. The text reads "no data for now".
        EmptyPageHolder emptyPageHolder = new EmptyPageHolder(view, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据"));
        setEmptyView(emptyPageHolder.view);

        // The header row takes this adapter as its listener. Its refreshing indicator is turned
        // off in onRefresh's onAfter.
        headerHolder = new ItemHolder(view, this);
        addFixedHeader(headerHolder.view);
        refreshFocusList(data);
    }

    public void refreshFocusList(DataFocusList data) {
        // Drops any request tagged with this adapter before the items are replaced.
        unregister();
        setItems(data != null ? data.getFocus_list() : null);
        // 2: no more data, 0: more can be loaded
        loadMoreFooter.setState(isEndOfList(data) ? 2 : 0);
    }

    /**
     * Uses the same 20-item page size that FocusListApi requests. Null data, a null list or fewer
     * than 20 items end loading.
     */
    private boolean isEndOfList(DataFocusList data) {
        return data == null || data.getFocus_list() == null || data.getFocus_list().size() < 20;
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * When the page is short, the footer is set to state 2 directly, and then the page's items are
     * appended.
     */
    @Override
    public void bind(DataFocusList data, StateListener listener) {
        if (isEndOfList(data)) {
            loadMoreFooter.setState(2);
        }
        addItems(data != null ? data.getFocus_list() : null, true);

    }

    @Override
    public void onResponse(ApiCallback<DataFocusList> apiCallback) {
        // The start value is the last item's sort number, or null when the list is empty.
        new FocusListApi(apiCallback).setTag(this).exe(getLastSortNumber());
    }

    public void unregister() {
        RequestTracker.getInstance().cancel(this);
    }

    @Override
    public void onRefresh() {
        // exe gets no start value here, unlike in onResponse. The result replaces the items
        // instead of being appended.
        FocusListApi api = new FocusListApi(new ErrorToastLifecycleCallback<DataFocusList>() {
            @Override
            public void onSuccess(DataFocusList data) {
                onDataLoaded(data);
            }

            public void onDataLoaded(DataFocusList data) {
                // refreshFocusList resets the items and the footer state, and notifyDataSetChanged
                // then redraws every row.
                refreshFocusList(data);
                notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                // Turns the header's refreshing indicator off when the callback's onAfter runs.
                if (headerHolder != null) {
                    headerHolder.setRefreshing(false);
                }
            }
        });
        api.setTag(this).exe();
    }

    /**
     * Returns a boxed Long so that an empty list gives null instead of a sort number.
     */
    private Long getLastSortNumber() {
        int size = getDataCount();
        return size > 0 ? getItem(size - 1).getSort_number() : null;
    }

    /**
     * Row holder for one FocusBean. Its view fields are filled by
     * NoticeBoardAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    static class ViewHolder extends BaseViewHolder2<FocusBean> {

        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup, R.layout.module_news_item_notice_board);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupView() {
            // Nothing is drawn while no data is set.
            if (null != data) {
                GlideHelper.with(mIvPicture)
                        .load(data.getImage_url())
                        .apply(GlideOptions.getPrimaryOptions())
                        .into(mIvPicture);
                String tag = data.getTag();
                if (TextUtils.isEmpty(tag)) {
                    mTvTitle.setText(data.getTitle());
                } else {
                    // The tag text is put in front of the title, and the span covers exactly its
                    // characters. For example, tag "广告" with title "X" gives "广告X", with the span
                    // over 0 to 2.
                    SpannableString s = new SpannableString(tag + data.getTitle());
                    // The tag "广告" (advertisement) uses the first colour attribute, and any other
                    // tag uses the second.
                    TagSpan span = new TagSpan(mTvTitle.getContext(),
                            "广告".equals(tag) ? R.attr.module_news_color_4d95fa_315277 : R.attr.module_news_color_f44b50_8e3636,
                            3, 1, 3, 1, 0, 3, 11);
                    s.setSpan(span, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTitle.setText(s);
                }
            }
        }

    }
}
