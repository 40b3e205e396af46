/*
 * Presenter for the service screen: it sets itself on the view, loads web-link info through the
 * data source and passes success or failure to the view.
 */
package cn.torvavel.news.service;

import cn.torvavel.news.service.model.ServiceResponse;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.task.RequestTracker;

/**
 * ServicePresenterImpl
 */
public class ServicePresenterImpl implements ServiceContract.ServicePresenter {

    private ServiceContract.ServiceView view;
    private ServiceContract.ServiceDataSource dataSource;

    public ServicePresenterImpl(ServiceContract.ServiceView serviceView, ServiceContract.ServiceDataSource dataSource) {
        this.view = serviceView;
        this.view.setPresenter(this);
        this.dataSource = dataSource;
    }

    @Override
    public void load(Object... args) {

        // The task is tagged with this presenter so that register can cancel it through
        // RequestTracker.
        ApiTask<ServiceResponse.DataBean> apiTask = dataSource.loadServiceInfo(new EmptyCallback<ServiceResponse.DataBean>() {
            @Override
            public void onSuccess(ServiceResponse.DataBean data) {
                // Content is rendered before the loading state is finished; on error, only the
                // failure state is shown.
                view.showServices(data);
                view.hideLoading();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                super.onError(errMsg, errCode);
                view.showLoadFailed(errCode);

            }


        }).setTag(this);
        apiTask.exe();
        // The task is handed to the load holder after it starts, and it goes to whichever holder
        // getLoadViewHolder returns at this moment.
        view.getLoadViewHolder().setAPITask(apiTask);
    }

    @Override
    public void register() {
        RequestTracker.get().cancel(this);
    }
}
