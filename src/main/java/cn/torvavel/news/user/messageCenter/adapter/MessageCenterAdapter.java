/*
 * Turns push-message responses into a flat, mixed list of date headers, push-message rows and
 * article rows. It picks a view type per item from the item's class and the message's type. The
 * first page arrives through refreshData, which replaces the items. Further pages are requested by
 * the FooterLoadMore footer through onResponse, which queries with the last message's creation
 * time. They arrive through bind, which appends. Requests are tagged with the adapter, so register
 * cancels any in-flight page before the list is replaced.
 */
package cn.torvavel.news.user.messageCenter.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;
import cn.torvavel.news.user.api.bean.DataMessageCenterList;
import cn.torvavel.news.user.api.bean.PushMessageBean;
import cn.torvavel.news.user.api.request.PushMessageListApi;
import cn.torvavel.news.user.collect.holder.NewsNotifyHolder;
import cn.torvavel.news.user.util.FormatUtils;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends NewsBaseAdapter implements DataCallback<DataMessageCenterList> {

    private static final int TYPE_DATE = 100;
    private static final int TYPE_GROUP = 101;
    private static final int TYPE_NEWS = 102;
    private FooterLoadMore footer;

    public MessageCenterAdapter(DataMessageCenterList originalData, ViewGroup rvParent) {
        super(null);
        // The footer is built with this adapter as its data callback, so footer loads flow into
        // onResponse and bind.
        footer = new FooterLoadMore<>(rvParent, this);
        addFixedFooter(footer.view);
        refreshData(originalData);
    }

    public void refreshData(DataMessageCenterList data) {
        // Cancelling pending page loads first stops a stale response from appending to the freshly
        // replaced list.
        register();
        setItems(buildItems(data, null));
        // An empty or missing response sets footer state 2; anything else sets 0.
        footer.setState(isListEmpty(data) ? 2 : 0);
    }

    @NonNull
    private List buildItems(DataMessageCenterList data, List oldData) {
        List temp = null;
        if (data != null && data.getPush_message_list() != null) {
            temp = new ArrayList<>();
            for (PushMessageBean bean : data.getPush_message_list()) {
                String date = FormatUtils.formatDate(bean.getCreated_at());
                // A date is skipped if this batch already added it, or if oldData (the items
                // already shown, during paging) contains it. This keeps one header per day across
                // pages.
                if (!(temp.contains(date)) && (oldData == null || !(oldData.contains(date)))) {
                    temp.add(date);
                }
                temp.add(bean);
                if (bean.getType() != 3) {
                    if (bean.getArticle_messages() != null) {
                        temp.addAll(bean.getArticle_messages());
                    }
                }
            }

        }
        return temp;
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return (TYPE_DATE == viewType) ? (new DateViewHolder(parent))
                : (TYPE_GROUP == viewType) ? (new GroupViewHolder(parent))
                : viewType == TYPE_NEWS ? (new NewsNotifyHolder(parent))
                : super.createDataViewHolder(parent, viewType);
    }

    @Override
    public int getDataViewType(int position) {
        // Date strings map to TYPE_DATE, and PushMessageBean maps to TYPE_NEWS when its type is 3,
        // otherwise TYPE_GROUP. Article items fall through to the base adapter's types.
        Object bean = items.get(position);
        return (bean instanceof String) ? TYPE_DATE :
                (bean instanceof PushMessageBean) ? (((PushMessageBean) bean).getType() == 3 ? TYPE_NEWS : TYPE_GROUP) : super.getDataViewType(position);
    }

    @Override
    public void bind(DataMessageCenterList data, StateListener listener) {
        // Passing the current items lets buildItems omit date headers already shown on earlier
        // pages.
        addItems(buildItems(data, getItems()), true);
        if (isListEmpty(data)) {
            listener.onStateChanged(2);
        }
    }

    private boolean isListEmpty(DataMessageCenterList data) {
        return data == null || data.getPush_message_list() == null || data.getPush_message_list().size() == 0;
    }

    @Override
    public void onResponse(ApiCallback apiCallback) {
        // The next page is requested relative to the created_at of the last message currently in
        // the list; that value is null if the list holds none.
        Long timestampSecond = getLastCreatedAt();
        new PushMessageListApi(apiCallback).setTag(MessageCenterAdapter.this).exe(timestampSecond);
    }

    public Long getLastCreatedAt() {
        Long timestampSecond = null;
        int size = getDataCount();
        if (size > 0) {
            // Scans backwards from the last data item past trailing article rows. With 5 items
            // [date, msg, art, art, art], indexes 4, 3 and 2 are skipped and msg at index 1
            // supplies the timestamp.
            for (int i = 1; size - i >= 0; i++) {

                Object bean = getItem(size - i);
                if (bean instanceof PushMessageBean) {
                    timestampSecond = ((PushMessageBean) bean).getCreated_at();

                    break;
                }
            }
        }
        return timestampSecond;
    }

    public void register() {
        // Cancels every request tagged with this adapter, which includes the load-more requests
        // made in onResponse.
        RequestTracker.get().cancel(this);
    }

    static class DateViewHolder extends BaseViewHolder2<String> {
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public DateViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.module_user_item_message_date);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupView() {
            // Date rows are not clickable; the click listener is removed from the recycled view.
            itemView.setOnClickListener(null);

            mTvTime.setText(data);
        }
    }

    static class GroupViewHolder extends BaseViewHolder2<PushMessageBean> {
        @BindView(R.id.tv_time)
        TextView mTvTime;//时间
        @BindView(R.id.tv_type)
        TextView mTvType;//类型
        @BindView(R.id.tv_title)
        TextView mTvTitle;//内容


        public GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_user_item_message_group);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setupView() {
            // Push-message rows are not clickable either; only the types the base adapter creates
            // keep the row click.
            itemView.setOnClickListener(null);
            mTvTime.setText(FormatUtils.formatTime(data.getCreated_at()));
            switch (data.getType()) {
                case 1:
                    mTvType.setText("热点推送");
                    break;
                case 2:
                    mTvType.setText("活动推送");
                    break;
                case 3:
                    mTvType.setText("公告推送");
                    break;
                // Types other than 1 to 3 clear the type label.
                default:
                    mTvType.setText("");
                    break;
            }
            // An empty or null content hides the title row. The visibility must be reset to
            // VISIBLE in the other branch, because the holder may be recycled from a hidden row.
            if (TextUtils.isEmpty(data.getContent())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(data.getContent());
            }

        }
    }
}
