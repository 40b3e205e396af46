/*
 * Declares the three roles of the user-center screen. The view receives loading, error and
 * loaded-user callbacks. The presenter drives loading through the ActionHandler methods. The model
 * supplies the current user, either as a Flowable or through a callback-based ApiTask.
 */
package cn.torvavel.news.user.home;

import cn.torvavel.news.user.base.ActionHandler;
import cn.torvavel.news.user.base.RxApi;
import cn.torvavel.news.user.base.ResultCallback;
import cn.torvavel.news.user.base.UserCenterResponse;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Flowable;

public interface UserCenterContract {
    interface UserCenterView extends ResultCallback<UserCenterPresenter> {
        void showError(String msg);
        void showLoading();
        void hideLoading();
        void onUserInfoLoaded(UserCenterResponse.DataBean user);
    }

    interface UserCenterPresenter extends ActionHandler {
    }

    interface UserCenterModel extends RxApi<UserCenterPresenter> {
        Flowable<UserCenterResponse.DataBean> fetchUserInfo();

        ApiTask<UserCenterResponse.DataBean> requestUserInfo(EmptyCallback<UserCenterResponse.DataBean> callback);
    }
}
