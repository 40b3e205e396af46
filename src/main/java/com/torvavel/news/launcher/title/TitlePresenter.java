/*
 * Connects the title bar view to its model: construction gives the view this presenter, start
 * subscribes to both the version and notice checks, and stop cancels whatever is still pending.
 * Each subscription goes into one CompositeDisposable, and each result is cast to
 * TitleResponse.DataBean and passed to the matching view method. Because stop clears instead of
 * disposing the container, start can run again after a later attach.
 */
package com.torvavel.news.launcher.title;

import com.torvavel.news.launcher.title.TitleContract.TitleModel;
import com.torvavel.news.launcher.title.TitleContract.TitlePresenterContract;
import com.torvavel.news.launcher.title.TitleContract.TitleViewContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TitlePresenter implements TitlePresenterContract {
    private TitleViewContract view;
    private TitleModel model;
    private CompositeDisposable disposables;

    /**
     * View和Model的绑定
     */
    public TitlePresenter(TitleViewContract view, TitleModel model) {
        //绑定和自己
        this.view = view;
        // The view is bound before the model is set, so by the time the view calls start both
        // collaborators are in place.
        this.view.setPresenter(this);//然后在View中绑定Presenter

        this.model = model;

        //管理请求数据
        disposables = new CompositeDisposable();

    }

    @Override
    public void start(Object... params) {
        // TitleModelImpl ignores this id argument.
        Disposable versionDisposable = model.fetchVersion("url")
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleVersion((TitleResponse.DataBean) o);
                    }

                    public void handleVersion(@NonNull TitleResponse.DataBean o) throws Exception {
                        view.showVersion(o);
                    }
                });
        // Kept so stop can cancel the request if the view detaches first.
        disposables.add(versionDisposable);

        // params must hold at least two Long values, push timestamp then AR timestamp, otherwise
        // the cast or the index throws.
        Disposable noticeDisposable = model.fetchNotice((Long) params[0],(Long) params[1])
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleNotice((TitleResponse.DataBean) o);
                    }

                    public void handleNotice(TitleResponse.DataBean o) throws Exception {
                        view.showNotice(o);
                    }
                });
        disposables.add(noticeDisposable);
    }

    @Override
    public void stop() {
        // clear disposes every pending subscription but leaves the container usable for the next
        // start.
        disposables.clear();
    }
}
