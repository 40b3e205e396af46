/*
 * Declares the three roles of the feedback submit flow. The uploader turns items and text into one
 * asynchronous result, the view shows progress and the outcome, and the presenter sits between
 * them.
 */
package cn.torvavel.news.user.feedback;

import cn.torvavel.news.user.base.ActionHandler;
import cn.torvavel.news.user.base.ResultCallback;

import io.reactivex.Single;

import java.util.List;

public interface FeedbackContract {

    interface ImageUploader {
        Single<String> submitFeedback(List<FeedbackItem> items, String feedbackContent);
    }

    interface View2 extends ResultCallback<Presenter> {
        void onSubmitSuccess(String success);
        void onSubmitFailed(Throwable e);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends ActionHandler {

        void submit(String feedbackContent,List<FeedbackItem> items);

    }
}
