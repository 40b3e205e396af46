/*
 * Declares the data source for recommended columns: a callback-based load and a Flowable fetch
 * keyed by a column_ids string.
 */
package com.torvavel.news.subscription.more.column;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Flowable;

public class ColumnContract {

    /**
     * 推荐栏目的数据源
     */
    public interface RecommendContract<T> {

        ApiTask loadColumnsAsync(EmptyCallback<ColumnResponse.DataBean> callback);

        Flowable<T> fetchColumns(String column_ids);
    }
}
