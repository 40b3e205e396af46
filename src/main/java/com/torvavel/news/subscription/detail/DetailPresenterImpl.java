/*
 * Connects the column detail view and model. It registers itself with the view on construction,
 * then turns the model's detail stream into calls to showDetail, showEmptyError or showError. It
 * also sends subscribe requests and updates the view when one succeeds. Its subscriptions and
 * tagged requests are stopped together in detach.
 */
package com.torvavel.news.subscription.detail;

import com.selrovel.core.api.callback.ErrorToastCallback;
import com.selrovel.core.common.task.RequestTracker;

import io.reactivex.disposables.CompositeDisposable;

public class DetailPresenterImpl implements DetailContract.DetailPresenter {
    private DetailContract.DetailView view;
    private DetailContract.DetailModel model;
    /**
     * Holds each detail-load subscription so detach can dispose of them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public DetailPresenterImpl(DetailContract.DetailView view, DetailContract.DetailModel model) {
        this.view = view;
        this.model = model;
        view.onData(this);
    }

    /**
     * params: 栏目id
     */
    @Override
    public void execute(Object... params) {
        // The first parameter must be the column id as a String.
        loadDetail((String) params[0]);
    }

    @Override
    public void loadDetail(String columnId) {
        view.showLoading();
        disposables.add(model.fetchDetail(view.getLoadViewHolder(), columnId).subscribe(response -> {
            view.hideLoading();
            // An empty response is shown as the empty state, not as an error.
            if (response.data == null) {
                view.showEmptyError();
            } else {
                view.showDetail(response);
            }
        }, error -> {
            view.hideLoading();
            view.showError(error);
        }));
    }

    @Override
    public void submitSubscribe(String columnId, final boolean subscribe) {
        // Tagged with this presenter so that detach's cancel(this) can stop it. Only success is
        // handled here; failures are left to ErrorToastCallback.
        model.requestSubscribe(new ErrorToastCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                view.showSubscribed(subscribe);
            }
        }).setTag(this).exe(columnId, subscribe);
    }

    @Override
    public void detach() {
        // clear disposes the current subscriptions but keeps the container usable for later loads.
        disposables.clear();
        RequestTracker.get().cancel(this);
    }
}
