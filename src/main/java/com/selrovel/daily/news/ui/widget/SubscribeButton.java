/*
 * Subscribe toggle wrapping a CheckBox whose label switches between the subscribed and
 * unsubscribed text with its checked state. User taps reach the registered CheckedChangeListener.
 * setSubscribeResult and setCheckedSilently change the state without notifying it, by raising
 * suppressCallback around setChecked. ButterKnife.bind fills the CheckBox field during
 * construction.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;

public class SubscribeButton extends FrameLayout implements CompoundButton.OnCheckedChangeListener {
    @BindView(R2.id.cb_subscribe)
    CheckBox cbSubscribe;
    /**
     * Set around a programmatic setChecked and cleared again when it returns.
     */
    boolean suppressCallback;
    private CheckedChangeListener checkedListener;

    public SubscribeButton(@NonNull Context context) {
        this(context, null);
    }

    public SubscribeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_news_widget_subscribe_button, this, true);
        ButterKnife.bind(this);
        // Attached after binding, because cbSubscribe is null until bind runs.
        cbSubscribe.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // CheckBox calls this synchronously inside setChecked, and only when the state changes, so
        // the flag raised by the silent setters is still set here. The label is updated either
        // way.
        if(checkedListener!=null&&!suppressCallback){
            checkedListener.onCheckedChange(compoundButton,b);
        }
        if(b){
            cbSubscribe.setText("已订阅");
        }else {
            cbSubscribe.setText("订阅");
        }
        // Clears the flag after one callback, on top of the setters clearing it, so the next user
        // tap is reported.
        suppressCallback =false;
    }

    /**
     * Same body as setCheckedSilently; neither one notifies checkedListener.
     */
    public void setSubscribeResult(boolean b){
        suppressCallback=true;
        cbSubscribe.setChecked(b);
        suppressCallback=false;
    }

    public void setCheckedSilently(boolean b){
        suppressCallback=true;
        cbSubscribe.setChecked(b);
        suppressCallback=false;
    }

    public void setOncheckdChangeListener(CheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public static interface CheckedChangeListener {
        void onCheckedChange(CompoundButton buttonView, boolean isChecked);
    }
}
