/*
 * Shows the text taken from a scanned code. The layout is inflated, ButterKnife binds
 * tvTextResult, and the text arrives as the IntentKeys.SCANER_TEXT string extra.
 */
package com.minevan.scaner.scaner.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevan.scaner.scaner.R;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.constants.IntentKeys;

/**
 * 扫描结果：显示二维码里的文字（extra "scaner_text"）
 */
public class ScanerResultActivity extends BaseActivity {

    @BindView(R.id.tv_text_result)
    TextView tvTextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_scaner_activity_scaner_result);
        // Binding must follow setContentView because it looks the view up in the inflated layout;
        // otherwise tvTextResult stays null and the next line throws.
        ButterKnife.bind(this);
        tvTextResult.setText(getIntent().getStringExtra(IntentKeys.SCANER_TEXT));
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, "扫描结果").getView();
    }
}
