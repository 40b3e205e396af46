/*
 * Presenter for the input dialog that checks the text is non-empty, runs the data source's request
 * with it, toggles the view's loading indicator and reports success or error. Requests are tagged
 * with the presenter so that register can cancel them.
 */
package cn.torvavel.news.biz.core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.domain.base.BaseData;

/**
 * InputDialogPresenterImpl
 */
public class InputDialogPresenterImpl implements InputDialogContract.InputDialogPresenter {
    private InputDialogContract.InputDialogView view;
    private InputDialogContract.InputDataSource dataSource;

    /**
     * Sets itself on the view at once, so the view can forward OK presses as soon as this object
     * is built.
     */
    public InputDialogPresenterImpl(InputDialogContract.InputDialogView view, InputDialogContract.InputDataSource dataSource) {
        this.view = view;
        this.view.setPresenter(this);
        this.dataSource = dataSource;
    }

    @Override
    public void load(Object... args) {

    }

    @Override
    public void submit(final String inText) {
        view.showLoading();
        // The task is tagged with this presenter before it runs, so RequestTracker.cancel(this) in
        // register can stop it; exe receives the raw input.
        dataSource.submitRequest(new EmptyCallback<BaseData>() {
            @Override
            public void onError(String errMsg, int errCode) {
                super.onError(errMsg, errCode);
                view.hideLoading();
                view.showError(errMsg);
            }

            @Override
            public void onSuccess(BaseData baseData) {
                view.hideLoading();
                view.onSubmitSuccess("请求成功");
                dataSource.saveInput(inText);
            }
        }).setTag(this).exe(inText);
    }

    @Override
    public boolean validateInput(Context context, String inText) {

        boolean flag = false;

        if (TextUtils.isEmpty(inText)) {
            Toast.makeText(context, "输入数据不能为空", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void register() {
        RequestTracker.get().cancel(this);
    }
}
