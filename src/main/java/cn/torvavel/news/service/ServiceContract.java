/*
 * Declares the service screen's view, presenter and data source: the presenter fetches service
 * info through the data source and drives the view's loading, content and failure states.
 */
package cn.torvavel.news.service;

import cn.torvavel.news.service.base.BaseDataSource;
import cn.torvavel.news.service.base.BasePresenter;
import cn.torvavel.news.service.base.BaseView;
import cn.torvavel.news.service.model.ServiceResponse;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

public interface ServiceContract {

    interface ServiceView extends BaseView<ServicePresenter> {

        void showLoading();

        void showServices(ServiceResponse.DataBean listData);

        void showLoadFailed(int errCode);

        void hideLoading();

        /**
         * Lets the presenter hand its running request to the load holder, as ServicePresenterImpl
         * does right after starting it.
         */
        LoadViewHolder getLoadViewHolder();
    }


    interface ServicePresenter extends BasePresenter {

    }

    interface ServiceDataSource extends BaseDataSource<ServiceResponse> {

        /**
         * Returns an unstarted task bound to callback; the caller tags it and runs it.
         */
        GetTask<ServiceResponse.DataBean> loadServiceInfo(EmptyCallback<ServiceResponse.DataBean> callback);

    }
}
