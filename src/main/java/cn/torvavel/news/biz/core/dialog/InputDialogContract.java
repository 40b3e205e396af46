/*
 * Declares the view, presenter and data-source roles of the single-field input dialog. The
 * presenter validates the text, runs the data source's request and reports back to the view
 * through loading, success and error calls.
 */
package cn.torvavel.news.biz.core.dialog;

import android.content.Context;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.domain.base.BaseData;

/**
 * InputDialogContract
 */
public interface InputDialogContract {
    /**
     * 负责内容数据的加载展示
     */
    interface InputDialogView {
        void showLoading();

        void onSubmitSuccess(String data);

        void setPresenter(InputDialogPresenter presenter);

        void hideLoading();

        void showError(String msg);
    }

    interface InputDialogPresenter {

        void load(Object... args);

        void submit(String input);

        boolean validateInput(Context context, String data);

        void register();
    }

    interface InputDataSource {

        /**
         * The returned task has not started yet; InputDialogPresenterImpl tags it, executes it
         * with the input, and calls saveInput only on success.
         */
        ApiTask<BaseData> submitRequest(EmptyCallback<BaseData> emptyCallback);

        void saveInput(String data);
    }
}
