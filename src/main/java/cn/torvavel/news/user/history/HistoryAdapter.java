/*
 * RecyclerView adapter for local history entries. Each row shows the entry title. When the entry
 * has a type, the type text is put in front of the title and marked with a TagSpan badge, and an
 * ad type uses a different tag color.
 */
package cn.torvavel.news.user.history;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.ui.widget.span.TagSpan;
import com.selrovel.core.utils.StringUtils;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter2<HistoryResponse.DataBean.LocalListBean> {

    public HistoryAdapter(List data) {
        super(data);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(v);
    }

    /**
     * Fields are bound in the constructor, so mTitleName is ready before setupView runs.
     */
    static class HistoryViewHolder extends BaseViewHolder2<HistoryResponse.DataBean.LocalListBean> {
        @BindView(R.id.history_title_name)
        TextView mTitleName;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupView() {

            HistoryResponse.DataBean.LocalListBean data = getData();
            SpannableString spannableString;
            if (!StringUtils.isEmpty(data.type)) {
                // With type "广告" and title "T" the text is "广告T", and the span below covers
                // positions 0 to 2, which is just the type prefix.
                spannableString = new SpannableString(data.type + data.title);
                int color = R.attr.tc_f44b50;
                // 如果是广告使用另一种标签颜色
                if ("广告".equals(data.type)) {
                    color = R.attr.tc_4682c5;
                }
                spannableString.setSpan(new TagSpan(itemView.getContext(), color, 5, 3, 5, 3, 0, 7, 11, 0.5f, 3), 0, data.type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With no type, the title is shown plain and no span is added.
                spannableString = new SpannableString(data.title);
            }

            mTitleName.setText(spannableString);
        }
    }
}
