/*
 * Shows the user agreement: on creation it fetches the agreement with AgreementTask and renders
 * the returned HTML in a WebView.
 */
package com.torvavel.news.login.zbtxz;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.torvavel.news.login.R;
import com.torvavel.news.login.task.AgreementTask;
import com.torvavel.news.login.task.UserProtectBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 用户协议
 */
public class ZBUserProtectActivity extends BaseActivity {

    WebView mWeb;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_protect);
        unbinder = ButterKnife.bind(this);
        new AgreementTask(new EmptyCallback<UserProtectBean>() {
            @Override
            public void onSuccess(UserProtectBean data) {
                // mWeb is checked because the answer can arrive after onDestroy has unbound the
                // views. A null response leaves the page blank, and nothing here handles a
                // failure.
                if (data != null && mWeb != null) {
                    // With a null base URL, relative links in the content have no page address to
                    // resolve against; the content is read as UTF-8 HTML.
                    mWeb.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
                }
            }
        }).setTag(this).exe();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_agreement)).getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
