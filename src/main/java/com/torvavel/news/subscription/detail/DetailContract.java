/*
 * Groups the view, presenter and model interfaces of the column detail screen, each extending its
 * base role and the matching subscribe callbacks, so one class per layer also serves subscription.
 */
package com.torvavel.news.subscription.detail;

import com.torvavel.news.subscription.recycler.BaseModel;
import com.torvavel.news.subscription.recycler.BasePresenter;
import com.torvavel.news.subscription.recycler.BaseView;
import com.torvavel.news.subscription.subscribe.SubscribeContract;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

import io.reactivex.Flowable;

public interface DetailContract {

    interface DetailView extends BaseView<DetailPresenter>, SubscribeContract.ViewCallbacks {

        void showDetail(DetailResponse response);

        void showEmptyError();

    }

    interface DetailPresenter extends BasePresenter, SubscribeContract.PresenterCallbacks {

        void loadDetail(String columnId);
    }

    interface DetailModel extends BaseModel, SubscribeContract.ModelCallbacks {

        /**
         * Reactive form of the detail request; the load holder and varargs are passed through
         * unchanged.
         */
        Flowable<DetailResponse> fetchDetail(LoadViewHolder mHolder, Object... args);

        /**
         * Callback form that delivers only the response data part and returns the ApiTask started.
         */
        ApiTask requestDetail(EmptyCallback<DetailResponse.DataBean> callback);
    }
}
