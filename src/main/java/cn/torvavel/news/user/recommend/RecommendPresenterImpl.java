/*
 * Mediates between the recommendation view and model. It subscribes to the model's request and
 * pushes the words to the view, submits the chosen ids, and on success tells the view and routes
 * to the main screen; on skip it finishes the activity. Only the load subscription is tracked, in
 * the CompositeDisposable that execute clears.
 */
package cn.torvavel.news.user.recommend;

import android.app.Activity;
import android.view.View;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.nav.Router;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RecommendPresenterImpl implements RecommendContract.RecommendPresenter {

    private RecommendContract.RecommendView mView;
    private RecommendContract.RecommendModel mModel;
    private CompositeDisposable mDisposables;

    public RecommendPresenterImpl(RecommendContract.RecommendView view, RecommendContract.RecommendModel model) {
        this.mView = view;
        // Registering with the view first lets the view call loadData as soon as its lifecycle
        // allows.
        mView.setPresenter(this);
        this.mModel = model;
        this.mDisposables = new CompositeDisposable();
    }

    @Override
    public void loadData(Object... params) {
        // A failure sends its message to showMessage instead of the words.
        Disposable disposable = mModel.request("")
                .subscribe(new Consumer<RecommendResponse.DataBean>() {
                    @Override
                    public void accept(RecommendResponse.DataBean dataBeanList) throws Exception {
                        mView.showRecommendWords(dataBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mDisposables.add(disposable);
    }

    @Override
    public void onSubmit(final View view, String selectedWords) {
        // selectedWords is passed to exe as the request parameter. Success calls onSaveSuccess
        // first and then navigateToMain; errors forward both message and code to showError after
        // the default handling.
        ApiTask apiTask = mModel.submitSelection(new EmptyCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mView.onSaveSuccess();
                navigateToMain(view);
            }

            @Override
            public void onError(String errorInfo, int errorCode) {
                super.onError(errorInfo, errorCode);
                mView.showError(errorInfo, errorCode);
            }
        });
        apiTask.exe(selectedWords);
    }

    @Override
    public void skip(View view) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    /**
     * Routes to the main screen with item=recommend, then finishes the activity if the view's
     * context is an Activity.
     */
    public void navigateToMain(View view) {
        Router.with(view.getContext()).toPath("/launcher/main?item=recommend");
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void execute() {
        mDisposables.clear();
    }
}
