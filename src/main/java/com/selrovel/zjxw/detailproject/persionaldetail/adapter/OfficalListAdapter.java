/*
 * Lists officers, each followed directly by its articles, in one flat mixed-type list, and pages
 * in more officers through a load-more footer. refresh and setOfficers flatten officer beans the
 * same way; the first replaces the items and the second appends to them. getDataViewType tells
 * officers from articles by class so that createDataViewHolder can pick a holder. The next request
 * is built from the id of the last officer in the list, and a page of fewer than 20 officers sets
 * state 2.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.adapter;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.zjxw.detailproject.api.OfficerList;
import com.selrovel.zjxw.detailproject.bean.OfficalArticlesBean;
import com.selrovel.zjxw.detailproject.bean.OfficalListBean;
import com.selrovel.zjxw.detailproject.persionaldetail.holder.PersionalListDetailHolder;
import com.selrovel.zjxw.detailproject.persionaldetail.holder.PersionalTextHolder;
import com.selrovel.zjxw.detailproject.topic.holder.TopicHolder;

import java.util.ArrayList;
import java.util.List;

public class OfficalListAdapter extends BaseListAdapter2 implements DataCallback<OfficalListBean>{

    public static int TYPE_OFFICER = -1;
    public static int TYPE_ARTICLE = 0;
    private final FooterLoadMore<OfficalListBean> footerLoadMore;


    public OfficalListAdapter(OfficalListBean bean,ViewGroup recyclerView) {
        super(null);
        footerLoadMore = new FooterLoadMore<>(recyclerView, this);
        addFixedFooter(footerLoadMore.view);
        refresh(bean);
    }


    /**
     * 刷新数据
     */
    public void refresh(OfficalListBean bean) {
        register();
        // Fewer than 20 officers, or a null bean or null officer list, gives state 2, else 0.
        footerLoadMore.setState((isLessThanPage(bean)) ? 2 : 0);

        List<Object> list = new ArrayList<>();
        // Flattening example: officer A with articles a1 and a2, then officer B with none, gives
        // [A, a1, a2, B].
        if(bean != null && bean.getOfficer_list() != null){
            for(int i = 0; i < bean.getOfficer_list().size(); i++){
                list.add(bean.getOfficer_list().get(i));
                if(!(bean.getOfficer_list().get(i).getArticles() == null || bean.getOfficer_list().get(i).getArticles().isEmpty())){
                    list.addAll(bean.getOfficer_list().get(i).getArticles());
                }
            }
        }
        // A null bean sets null items, while a bean with no officer list gives an empty list.
        setItems(bean != null ? list : null);
    }



    public void setOfficers(List<OfficalListBean.OfficerListBean> list) {
        List<Object> listData = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            listData.add(list.get(i));
            if(!(list.get(i).getArticles() == null || list.get(i).getArticles().isEmpty())){
                listData.addAll(list.get(i).getArticles());
            }
        }
        // Appends after the existing items, so getLastId then finds the last officer of this page.
        addItems(listData, false);
        notifyDataSetChanged();
    }

    public boolean isLessThanPage(OfficalListBean bean){
        return   bean == null || bean.getOfficer_list() == null ||  bean.getOfficer_list().size() < 20;
    }


    /**
     * 注册
     */
    public void register() {
        RequestTracker.getInstance().register(this);
    }


    @Override
    public void bind(OfficalListBean officalList, StateListener stateListener) {
        if (isLessThanPage(officalList)) {
            stateListener.onStateChanged(2);
        }
        // Officers are appended even when fewer than 20 arrived, so a short last page is still
        // shown.
        if (officalList != null && officalList.getOfficer_list() != null) {

            setOfficers(officalList.getOfficer_list());
        }

    }

    @Override
    public void onResponse(ApiCallback<OfficalListBean> callback) {
        new OfficerList(callback).setTag(this)
                .exe(getLastId());
    }


    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return  (TYPE_OFFICER == viewType) ? new PersionalListDetailHolder(parent) :
                TYPE_ARTICLE == viewType ? new PersionalTextHolder(parent) : new TopicHolder(parent);
    }

    @Override
    public int getDataViewType(int viewItem) {
        // Officer beans map to -1, article beans map to 0, and any other object also maps to 0.
        return (items.get(viewItem) instanceof OfficalListBean.OfficerListBean) ? TYPE_OFFICER :
                items.get(viewItem) instanceof OfficalArticlesBean ? TYPE_ARTICLE : 0;
    }

    /**
     * 获取最后一条 id
     */
    private Integer getLastId() {
        // Walks from the last data position back to 0 and returns the first officer id it finds,
        // skipping trailing articles. With [A, a1, a2] it checks a2, then a1, then returns A's id.
        // Returns null when no officer is loaded.
        int count = getDataCount();
        if (count > 0) {
            for (int i = 1; count - i >= 0; i++) {
                Object object = getItem(count - i);
                if (object instanceof OfficalListBean.OfficerListBean) {
                    OfficalListBean.OfficerListBean bean = (OfficalListBean.OfficerListBean) object;
                    return bean.getId();
                }
            }
        }
        return null;
    }
}
