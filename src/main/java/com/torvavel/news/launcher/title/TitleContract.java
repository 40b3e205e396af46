/*
 * Defines the contract for the title bar: the view receives its presenter and shows version and
 * notice hints, the presenter starts and stops checks, and the model returns both results as
 * Flowables.
 */
package com.torvavel.news.launcher.title;

import io.reactivex.Flowable;

/**
 * Desc: 标题栏契约类
 */

public interface TitleContract {
    //视图
    interface TitleViewContract {
        /**
         * TitlePresenter's constructor calls this with itself, so the view holds its presenter
         * before start can be called.
         */
        void setPresenter(TitlePresenterContract presenter);

        /**
         * 显示版本更新提示
         */
        void showVersion(TitleResponse.DataBean dataBean);

        /**
         * 显示消息更新提示
         */
        void showNotice(TitleResponse.DataBean dataBean);

    }

    //数据处理
    interface TitlePresenterContract {

        /**
         * 开始检测
         */
        void start(Object... params);

        /**
         * 停止检测
         */
        void stop();
    }

    //视图数据
    interface TitleModel {
        /**
         * 获取版本更新数据
         */
        Flowable<TitleResponse.DataBean> fetchVersion(String id);
        /**
         * 获取消息推送通知
         */
        Flowable<TitleResponse.DataBean> fetchNotice(long pushTimestamp,long arTimestamp);
    }
}
