/*
 * Untitled, non-cancelable dialog that shows a caution text and, three seconds after its view is
 * created, closes itself and routes to the URL passed in its arguments. If the view is destroyed
 * first, the timer is disposed and no routing happens.
 */
package cn.torvavel.news.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovel.core.nav.Router;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * TipDialogFragment
 */
public class TipDialogFragment extends DialogFragment {

    public static final String KEY_URL = "url";
    public static final String KEY_TIP = "tip";

    private String url;
    private Unbinder unbinder;
    private Disposable mTimerDisposable;

    @BindView(R.id.service_tip_dialog_content)
    TextView mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_tip_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            String content = getArguments().getString(KEY_TIP);
            url = getArguments().getString(KEY_URL);
            if (!TextUtils.isEmpty(content)) {
                mContentView.setText(content);
            }
        }
        // The timer result is moved to the main thread before the dialog is dismissed and Router
        // is called.
        mTimerDisposable = Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Dismiss failures, such as those after the host's state has been saved,
                        // are ignored so that routing still happens.
                        try {
                            dismiss();
                        } catch (Exception e) {
                            //dismiss失败时忽略
                        }
                        Router.with(getContext()).to(url);
                    }
                });
        setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending timer from dismissing and routing after the view is gone.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        unbinder.unbind();
    }
}
