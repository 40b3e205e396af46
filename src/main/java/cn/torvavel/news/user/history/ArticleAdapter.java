/*
 * List adapter that shows history article beans, building one NewsTextImageHolder for every item
 * whatever the view type.
 */
package cn.torvavel.news.user.history;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;
import com.selrovel.daily.news.ui.holder.NewsTextImageHolder;

import java.util.List;

public class ArticleAdapter extends NewsBaseAdapter {
    public ArticleAdapter(List<HistoryResponse.DataBean.ArticleListBean> articles) {
        super(articles);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return new NewsTextImageHolder(parent);
    }
}
