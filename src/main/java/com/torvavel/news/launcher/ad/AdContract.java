/*
 * Defines the view, presenter and data-source roles for the splash ad. AdPresenterImpl subscribes
 * to the source's Flowable on start, forwards results to the view and releases them on stop.
 */
package com.torvavel.news.launcher.ad;

import io.reactivex.Flowable;

public interface AdContract {

    interface AdView {

        void showAd(AdResponse.DataBean response);

        void showError(String errorMsg);

        void onFinish();

        void setPresenter(AdPresenter presenter);

    }

    interface AdDataSource {

        Flowable<AdResponse.DataBean> load();

    }

    interface AdPresenter {

        void start();

        void stop();
    }
}
