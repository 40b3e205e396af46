/*
 * Serves a column list handed in at construction without loading anything: the callback path wraps
 * it in a DataBean, and the reactive path emits it as one item.
 */
package com.torvavel.news.subscription.more.column;

import com.torvavel.news.subscription.store.BaseStore;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import io.reactivex.Flowable;

import java.util.List;

public class ColumnListSource extends BaseStore implements ColumnContract.RecommendContract {

    private List<ColumnResponse.DataBean.ColumnBean> columns;

    public ColumnListSource(List<ColumnResponse.DataBean.ColumnBean> columns) {
        this.columns = columns;
    }

    @Override
    public ApiTask loadColumnsAsync(EmptyCallback callBack) {
        //这里直接使用原有的栏目数据
        ColumnResponse.DataBean dataBean = new ColumnResponse.DataBean();
        // The constructor's list reference is used as the elements, so later changes to that list
        // show in the delivered bean.
        dataBean.elements = columns;
        callBack.onSuccess(dataBean);
        // The callback has already run, so there is no pending ApiTask to return.
        return null;
    }

    @Override
    public Flowable fetchColumns(String column_ids) {
        //这里直接使用原有的栏目数据，包装成数据流来回传
        return Flowable.just((Object) columns);
    }
}
