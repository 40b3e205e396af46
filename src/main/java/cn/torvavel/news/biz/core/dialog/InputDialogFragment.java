/*
 * Dialog fragment that shows a title and one text field taken from its arguments. It hands OK
 * presses to its presenter for validation and submission, and it closes on cancel, on success or
 * whenever it pauses. The presenter arrives through setPresenter, and the loading indicator the
 * presenter drives is created in onCreateView, so both must exist before a submit.
 */
package cn.torvavel.news.biz.core.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.biz.core.R;

import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;

/**
 * InputDialogFragment
 * <p>
 * 常规输入框
 */
public class InputDialogFragment extends DialogFragment implements InputDialogContract.InputDialogView {

    /**
     * Argument keys read by bindArguments; a missing title leaves the title view with empty text.
     */
    public static final String TITLE_KEY = "title";
    public static final String DEFAULT_HINT_KEY = "defaultHintValue";
    public static final String DEFAULT_VALUE_KEY = "defaultValue";

    @BindView(R.id.input_dialog_title)
    TextView mTitleView;
    @BindView(R.id.input_dialog_editView)
    EditText mEditText;

    private InputDialogContract.InputDialogPresenter presenter;
    LoadingIndicatorDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_dialog, container, false);
        ButterKnife.bind(this, view);
        bindArguments();
        loadingDialog = new LoadingIndicatorDialog(getActivity());
        return view;
    }

    /**
     * The title is set whenever a bundle exists, while the hint and initial value replace the
     * layout defaults only when they are non-empty. The dialog is made non-cancelable even without
     * a bundle, so back presses and outside touches never close it.
     */
    private void bindArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(TITLE_KEY);
            mTitleView.setText(title);

            String hint = bundle.getString(DEFAULT_HINT_KEY);
            if (!TextUtils.isEmpty(hint)) {
                mEditText.setHint(hint);
            }

            String value = bundle.getString(DEFAULT_VALUE_KEY);
            if (!TextUtils.isEmpty(value)) {
                mEditText.setText(value);
            }
        }

        setCancelable(false);
    }

    @OnClick(R.id.input_dialog_ok)
    public void clickOk() {
        // With no presenter the press is ignored, and input that fails validateInput never reaches
        // submit.
        if (presenter != null) {
            String input = mEditText.getText().toString();
            if (presenter.validateInput(getContext(), input)) {
                presenter.submit(input);
            }
        }
    }

    @OnClick(R.id.input_dialog_cancel)
    public void clickCancel() {
        dismiss();
    }

    /**
     * Dismissing on pause means the dialog does not survive the app going to the background or
     * another activity coming up.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSubmitSuccess(String data) {
        dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setPresenter(InputDialogContract.InputDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        // An empty or null message falls back to a generic network-error text.
        Toast.makeText(getActivity(), TextUtils.isEmpty(msg) ? "网络错误!" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.register();
        }
    }
}
