/*
 * Connects the user-center view and model. loadData subscribes to the model's user stream and
 * forwards each emitted bean, or the error, to the view. execute disposes every subscription made
 * so far. The constructor registers itself through view.setPresenter, so the view holds this
 * presenter before the constructor returns.
 */
package cn.torvavel.news.user.home;

import cn.torvavel.news.user.base.UserCenterResponse;

import io.reactivex.functions.Consumer;

public class UserCenterPresenterImpl implements UserCenterContract.UserCenterPresenter {
    private UserCenterContract.UserCenterView view;
    private UserCenterContract.UserCenterModel model;
    /**
     * Collects each loadData subscription so execute can cancel them together. clear leaves the
     * container usable for later loads.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public UserCenterPresenterImpl(UserCenterContract.UserCenterView view, UserCenterContract.UserCenterModel model) {
        this.view = view;
        view.setPresenter(this);

        this.model = model;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void loadData(Object... params) {
        view.showLoading();
        disposables.add(model.fetchUserInfo().subscribe(new Consumer<UserCenterResponse.DataBean>() {
            @Override
            public void accept(UserCenterResponse.DataBean userInfo) throws Exception {
                // Called once per emitted bean. With a cached account the view is updated twice,
                // and hideLoading runs after each update.
                view.onUserInfoLoaded(userInfo);
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
                view.hideLoading();
            }
        }));
    }

    @Override
    public void execute() {
        disposables.clear();
    }

}
