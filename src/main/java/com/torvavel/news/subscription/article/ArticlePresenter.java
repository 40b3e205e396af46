/*
 * Connects the article view to its model. The constructor hands itself to the view, and execute
 * subscribes to the model's response and forwards it, or its error, to the view. loadPage runs a
 * model paging task against the caller's callback, and submitArticles shows a list the caller
 * already holds. detach clears all execute subscriptions at once.
 */
package com.torvavel.news.subscription.article;

import com.selrovel.core.api.callback.ApiCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ArticlePresenter implements ArticleContract.Presenter {
    private ArticleContract.View2 view;
    private ArticleContract.Model model;
    private CompositeDisposable disposables;

    public ArticlePresenter(final ArticleContract.View2 view, final ArticleContract.Model model) {
        this.view = view;
        // Called before the model is assigned, so the view must not start a load inside onData.
        view.onData(this);
        this.model = model;
        disposables = new CompositeDisposable();
    }

    @Override
    public void execute(Object... params) {
        view.showLoading();
        // params are ignored; the model is always asked with an empty code.
        Disposable subscription =
                model.request("").subscribe(
                        new Consumer<ArticleResponse>() {
                            @Override
                            public void accept(@NonNull final ArticleResponse articleBeanList) throws
                                    Exception {
                                // On success the rows are shown before loading is hidden; on
                                // error, loading is hidden before the error is shown.
                                view.showArticles(articleBeanList);
                                view.hideLoading();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull final Throwable error) throws Exception {
                                view.hideLoading();
                                view.showError(error);
                            }
                        });
        disposables.add(subscription);
    }

    @Override
    public void loadPage(long sortNumber, int pageSize, ApiCallback<ArticleResponse.DataBean>
            callback) {
        model.requestArticles(callback).exe(sortNumber,pageSize);
    }

    @Override
    public void submitArticles(List<ArticleResponse.DataBean.Article> areaList) {
        ArticleResponse areaListBean = new ArticleResponse();
        // Only data.elements is filled; code, message and status keep their defaults.
        areaListBean.data=new ArticleResponse.DataBean();
        areaListBean.data.elements=areaList;
        view.showArticles(areaListBean);
    }

    @Override
    public void detach() {
        // clear disposes each pending subscription but keeps the container usable for a later
        // execute.
        disposables.clear();
    }
}
