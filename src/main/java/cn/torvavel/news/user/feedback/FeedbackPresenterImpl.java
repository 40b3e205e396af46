/*
 * Runs one feedback submission at a time. submit shows loading, cancels any earlier subscription,
 * and subscribes to the uploader's result on the main thread. It passes success or failure to the
 * view before hiding loading. execute only cancels the current subscription, which the fragment
 * relies on when its view is destroyed.
 */
package cn.torvavel.news.user.feedback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class FeedbackPresenterImpl implements FeedbackContract.Presenter {

    private FeedbackContract.View2 view;

    private FeedbackContract.ImageUploader uploader;

    /**
     * Holds the latest submission and is replaced on each submit.
     */
    private Disposable disposable;

    public FeedbackPresenterImpl(FeedbackContract.View2 view, FeedbackContract.ImageUploader uploader) {
        this.view = view;
        // The view gets this presenter before uploader is assigned, so setPresenter must not call
        // submit synchronously.
        this.view.setPresenter(this);
        this.uploader = uploader;
    }

    @Override
    public void loadData(Object... params) {

    }

    @Override
    public void execute() {
        // Before any submit there is nothing to cancel.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void submit(String feedbackContent, List<FeedbackItem> items) {
        view.showLoading();
        // Cancelling the previous subscription means only the latest submission's result reaches
        // the view.
        if (disposable != null) {
            disposable.dispose();
        }
        // Callbacks are moved to the main thread because they touch views, toasts and the dialog.
        disposable = uploader.submitFeedback(items, feedbackContent).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String success) throws Exception {
                // On success the view finishes its activity before hideLoading runs.
                view.onSubmitSuccess(success);
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onSubmitFailed(throwable);
                view.hideLoading();
            }
        });
    }
}
