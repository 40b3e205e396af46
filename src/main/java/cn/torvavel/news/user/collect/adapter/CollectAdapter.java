/*
 * Shows the user's collected articles in a list with a load-more footer. The constructor creates
 * the footer with this adapter as its data callback, then fills the first page through setList.
 * Each further page is requested in onResponse, using the sort number of the last article already
 * shown as the cursor. The returned page arrives in bind, which normalizes its items and appends
 * them. The loadMore flag from the constructor is passed unchanged to every request.
 */
package cn.torvavel.news.user.collect.adapter;

import android.view.ViewGroup;

import cn.torvavel.news.user.api.bean.ArticleItemBean;
import cn.torvavel.news.user.api.bean.DataCollectList;
import cn.torvavel.news.user.api.request.MyCollectionApi;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;

public class CollectAdapter extends NewsBaseAdapter implements DataCallback<DataCollectList> {

    private FooterLoadMore<DataCollectList> footerLoadMore;
    private boolean loadMore;

    public CollectAdapter(DataCollectList list, ViewGroup viewGroup, boolean loadMore) {
        // The adapter starts with no data; the first items are supplied by the setList call at the
        // end of the constructor.
        super(null);
        this.loadMore = loadMore;
        // The footer must exist before setList runs, because setList dereferences footerLoadMore
        // to set its state.
        this.footerLoadMore = new FooterLoadMore<>(viewGroup, this);
        addFixedFooter(footerLoadMore.view);
        setList(list);
    }

    @Override
    public void bind(DataCollectList list, StateListener state) {
        // Normalization only happens while collection_list is still null, so a list that already
        // has one is neither overwritten nor flagged a second time.
        if (list != null && list.elements != null && list.getCollection_list() == null) {
            list.setCollection_list(list.elements);
            for (int i = 0; i < list.getCollection_list().size(); i++) {
                ArticleItemBean articleItemBean = list.getCollection_list().get(i);
                // Every copied item is marked with isDymic before it is added.
                articleItemBean.isDymic = true;
            }
        }
        addItems(list != null ? list.getCollection_list() : null, true);
        // An empty or null page reports state 2, the same value setList gives the footer for an
        // empty list.
        if (isEmptyList(list)) {
            state.onStateChanged(2);
        }
    }

    @Override
    public void onResponse(ApiCallback<DataCollectList> listener) {
        // The request is tagged with this adapter; the cursor is null when no article is found.
        new MyCollectionApi(listener, loadMore).setTag(this).exe(getLastSortNumber());
    }

    public void registerEventBus() {
        RequestTracker.get().register(this);
    }

    /**
     * 从列表末尾向前查找最后一条文章的排序号，用于分页加载
     */
    private Long getLastSortNumber() {
        // Walks backward from index count-1 to 0 and skips items that are not ArticleItemBean; for
        // example, with count 3, a non-article at index 2 and an article at index 1, it returns
        // index 1's sort number.
        int count = getDataCount();
        int position = 1;
        if (count > 0) {
            while (count - position >= 0) {
                Object object = getItem(count - position);
                if (object instanceof ArticleItemBean) {
                    return ((ArticleItemBean) object).getSort_number();
                }
                position++;
            }
        }
        return null;
    }

    /**
     * 根据初始化数据来设置列表
     */
    public void setList(DataCollectList list) {
        // The footer state is 2 for a null or empty list and 0 otherwise, and it is set before the
        // items are.
        footerLoadMore.setState(isEmptyList(list) ? 2 : 0);
        registerEventBus();
        // Unlike bind, this passes collection_list as is, without copying elements or setting
        // isDymic.
        setItems(list != null ? list.getCollection_list() : null);
    }

    private boolean isEmptyList(DataCollectList list) {
        return list == null || list.getCollection_list() == null || list.getCollection_list().size() == 0;
    }
}
