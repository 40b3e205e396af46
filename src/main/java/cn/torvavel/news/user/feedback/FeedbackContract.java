package cn.torvavel.news.user.feedback;

import cn.torvavel.news.user.base.BasePresenter;
import cn.torvavel.news.user.base.BaseView;

import io.reactivex.ae;

import java.util.List;

public interface FeedbackContract {

    interface ImageUploader {
        /**
         * The items include the plain add item, not only ImageItems. The emitted string goes to
         * onSubmitSuccess.
         */
        ae<String> submitFeedback(List<FeedbackItem> items, String feedbackContent);
    }

    interface View2 extends BaseView<Presenter> {
        /**
         * Each submission ends in exactly one of these two calls, followed by hideLoading.
         */
        void onSubmitSuccess(String success);
        void onSubmitFailed(Throwable e);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends BasePresenter {

        void submit(String feedbackContent,List<FeedbackItem> items);

    }
}
