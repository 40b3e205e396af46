/*
 * Lists proposed words for selection between fixed rows: Integer markers for a news heading, an
 * area heading and a complete button. The ProposalWordBean rows are drawn by RecommendHolder. Each
 * selection change reaches onSelectChanged, which re-checks whether any word is selected and
 * enables the complete button to match. Pressing the button passes the selected ids, comma-joined,
 * to the listener.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ProposalWordBean;
import com.selrovel.daily.news.ui.holder.RecommendHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendWordAdapter extends BaseListAdapter2 implements RecommendHolder.OnSelectChangedListener {

    public static final Integer TYPE_NEWS_TAB = 1;
    public static final Integer TYPE_AREA_TAB = 2;
    public static final Integer TYPE_COMPLETE = 3;

    /**
     * Set when the complete row is created so selection changes can refresh its button.
     */
    private CompleteViewHolder completeHolder;
    private OnWordsSelectedListener listener;

    /**
     * data is changed in place: type-1 words are removed from it into the news section, and what
     * remains is added after TYPE_AREA_TAB. For [a(1), b(2), c(1)], items become [NEWS_TAB, a, c,
     * AREA_TAB, b, COMPLETE] and data is left as [b]. A null data gives just [NEWS_TAB, COMPLETE].
     */
    public RecommendWordAdapter(List<ProposalWordBean> data, OnWordsSelectedListener listener) {
        super(null);
        this.listener = listener;
        List<Object> items = new ArrayList<>();
        items.add(TYPE_NEWS_TAB);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 1) {
                    items.add(data.remove(i));
                    // Steps back so the word that slid into index i after the removal is checked
                    // too.
                    i--;
                }
            }
            items.add(TYPE_AREA_TAB);
            items.addAll(data);
        }
        items.add(TYPE_COMPLETE);
        setItems(items);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        if (TYPE_NEWS_TAB.intValue() == viewType) {
            holder = new NonClickableHolder(parent, R.layout.module_news_recommend_tab_news);
        } else if (TYPE_AREA_TAB.intValue() == viewType) {
            holder = new NonClickableHolder(parent, R.layout.module_news_recommend_tab_area);
        } else if (TYPE_COMPLETE.intValue() == viewType) {
            holder = completeHolder = new CompleteViewHolder(parent);
        } else {
            holder = new RecommendHolder(parent, this);
        }
        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        Object data = items.get(position);
        if (TYPE_NEWS_TAB.equals(data)) {
            return TYPE_NEWS_TAB;
        } else if (TYPE_AREA_TAB.equals(data)) {
            return TYPE_AREA_TAB;
        } else if (TYPE_COMPLETE.equals(data)) {
            return TYPE_COMPLETE;
        }
        return super.getDataViewType(position);
    }

    /**
     * True for the three marker rows, which are not words.
     */
    public boolean isFixedItem(int position) {
        Object data = getItem(position);
        return TYPE_COMPLETE.equals(data) || TYPE_NEWS_TAB.equals(data) || TYPE_AREA_TAB.equals(data);
    }

    @Override
    public void onSelectChanged() {
        if (completeHolder != null) {
            completeHolder.refreshEnabled();
        }
    }

    /**
     * With no list at all this reports true, so the button stays enabled.
     */
    private boolean hasSelectedWord() {
        if (items != null) {
            for (Object obj : items) {
                if (obj instanceof ProposalWordBean) {
                    if (((ProposalWordBean) obj).isSelected()) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Joins the ids of selected words in list order, e.g. "3,7"; no selection gives an empty
     * string.
     */
    private String getSelectedIds() {
        StringBuffer buffer = new StringBuffer();
        if (items != null) {
            for (Object obj : items) {
                if (obj instanceof ProposalWordBean) {
                    if (((ProposalWordBean) obj).isSelected()) {
                        if (buffer.length() > 0) {
                            buffer.append(",");
                        }
                        buffer.append(((ProposalWordBean) obj).getId());
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Inner, not static, so it can reach listener, hasSelectedWord and getSelectedIds of its
     * adapter.
     */
    public class CompleteViewHolder extends BaseViewHolder2 {
        @BindView(R.id.btn_complete)
        Button mBtnComplete;

        public CompleteViewHolder(ViewGroup parent) {
            super(inflate(R.layout.module_news_recommend_complete, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupView() {
            // The row itself is made non-clickable, leaving taps to the button.
            itemView.setClickable(false);
            refreshEnabled();
        }

        @OnClick(R.id.btn_complete)
        public void onViewClicked() {
            if (listener != null) {
                listener.onWordsSelected(getSelectedIds());
            }
        }

        public void refreshEnabled() {
            mBtnComplete.setEnabled(hasSelectedWord());
        }
    }

    public interface OnWordsSelectedListener {
        void onWordsSelected(String ids);
    }
}
