/*
 * Connects an ad view to an ad data source. The constructor registers itself with the view. start
 * subscribes to the source and forwards each item, error message or completion to the view. stop
 * disposes every subscription made so far, and each start call adds another subscription to the
 * shared CompositeDisposable.
 */
package com.torvavel.news.launcher.ad;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class AdPresenterImpl implements AdContract.AdPresenter {

    private AdContract.AdView view;
    private AdContract.AdDataSource dataSource;
    private CompositeDisposable disposables;

    public AdPresenterImpl(AdContract.AdView view, AdContract.AdDataSource dataSource) {
        this.view = view;
        // Registering here means callers only construct the presenter; the view holds it before
        // any start call.
        this.view.setPresenter(this);
        this.dataSource = dataSource;
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        Disposable disposable = dataSource.load().subscribe(new Consumer<AdResponse.DataBean>() {
            @Override
            public void accept(@NonNull AdResponse.DataBean response) throws Exception {
                view.showAd(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                view.onFinish();
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void stop() {
        // Unlike dispose, clear leaves the container usable, so start can be called again after
        // stop.
        disposables.clear();
    }
}
