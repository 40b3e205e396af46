/*
 * Supplies the current user to the presenter as a Flowable. It first emits the account cached in
 * UserBiz, if there is one, and then the account detail fetched from the server. The server
 * request is a callback task wrapped in Flowable.create. Each fetched bean's account is saved back
 * to UserBiz before the item moves on downstream. fetchUserInfo starts the subscription on the io
 * scheduler and delivers items on the Android main thread.
 */
package cn.torvavel.news.user.home;

import cn.torvavel.news.user.base.UserCenterResponse;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.UserBiz;

import io.reactivex.BackpressureStrategy;
import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserCenterModelImpl implements UserCenterContract.UserCenterModel {
    @Override
    public ApiTask<UserCenterResponse.DataBean> requestUserInfo(EmptyCallback<UserCenterResponse.DataBean> callback) {
        return null;
    }

    @Override
    public Flowable request(String api) {
        return null;
    }

    @Override
    public Flowable<UserCenterResponse.DataBean> fetchUserInfo() {
        // loadCombinedUserInfo runs immediately on the calling thread, so the cached account is
        // read there. subscribeOn only moves the subscription, which starts the server request,
        // onto an io thread. observeOn delivers items and errors on the main thread.
        return loadCombinedUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    private Flowable<UserCenterResponse.DataBean> loadRemoteUserInfo() {
        return fetchAccountDetail();
    }

    // Cached local account first, then the account fetched from the server
    private Flowable<UserCenterResponse.DataBean> loadCombinedUserInfo() {
        // concat subscribes to the remote source only after the local one completes, so the
        // subscriber sees at most two items: the cached account first, then the server result.
        // With no cached account, the local source is empty and only the server item arrives. A
        // server failure arrives after any cached item has already been delivered.
        return Flowable.concat(loadLocalAccount(), loadRemoteUserInfo());
    }

    /**
     * UserBiz is read when this method is called, not when the Flowable is subscribed.
     */
    private Flowable<UserCenterResponse.DataBean> loadLocalAccount() {
        UserCenterResponse.DataBean userInfo = new UserCenterResponse.DataBean();
        userInfo.account = UserBiz.get().getAccount();
        userInfo.daily_hotspot = 1;
        if (userInfo.account != null) {
            return Flowable.just(userInfo);
        }
        return Flowable.empty();
    }

    private Flowable<UserCenterResponse.DataBean> fetchAccountDetail() {
        // A new GetTask is created and started once per subscription. Its success or error
        // callback is what ends the stream.
        return Flowable.create(new FlowableOnSubscribe<UserCenterResponse.DataBean>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<UserCenterResponse.DataBean> emitter) throws Exception {
                new GetTask<UserCenterResponse.DataBean>(new EmptyCallback<UserCenterResponse.DataBean>() {

                    @Override
                    public void onSuccess(UserCenterResponse.DataBean dataBean) {
                        this.handleSuccess(dataBean);
                    }

                    public void handleSuccess(final UserCenterResponse.DataBean dataBean) {
                        // Once the subscriber disposes, the emitter is cancelled, and late results
                        // are dropped instead of emitted.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(dataBean);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        super.onError(msg, errorCode);
                        if (!emitter.isCancelled()) {
                            // The server's message becomes the Exception message that the
                            // presenter passes to showError. errorCode is not carried into the
                            // stream.
                            emitter.onError(new Exception(msg));
                        }
                    }

                }) {
                    // This is the path of the account-detail endpoint. onSetupParams adds nothing,
                    // so no extra parameters are sent.
                    @Override
                    protected String getApi() {
                        return "/api/account/account_detail";
                    }

                    @Override
                    protected void onSetupParams(Object... params) {
                    }

                }.exe();
            }
        }, BackpressureStrategy.BUFFER).doOnNext(new Consumer<UserCenterResponse.DataBean>() {
            @Override
            public void accept(UserCenterResponse.DataBean dataBean) throws Exception {
                // Runs before the item passes through observeOn, so UserBiz already holds the
                // server account when the view receives the bean. The account is stored as it
                // arrives.
                this.handleAccount(dataBean);
            }

            public void handleAccount(UserCenterResponse.DataBean dataBean) throws Exception {
                UserBiz.get().setAccount(dataBean.account);
            }
        });
    }
}
