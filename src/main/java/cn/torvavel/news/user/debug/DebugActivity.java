/*
 * Debug screen for choosing the server host and toggling HTTPS. onCreate reflects the current
 * AppConfig settings in the switch and radio group. Picking a radio button only updates the
 * pending currentHost, while the HTTPS switch writes to AppConfig at once. restart checks a custom
 * host, logs out, clears the client id, stores the host, relaunches the app and ends this process.
 */
package cn.torvavel.news.user.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.utils.AppConfig;

public class DebugActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private Unbinder unbinder;
    @BindView(R.id.debug_open_https)
    Switch mOpenHttps;
    @BindView(R.id.debug_switch_env)
    RadioGroup mEvnGroup;
    @BindView(R.id.custom_host_view)
    EditText mCustomHost;
    String currentHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        unbinder = ButterKnife.bind(this);
        // The switch is set before its listener is attached, so the initial state is not written
        // back to AppConfig.
        mOpenHttps.setChecked(AppConfig.get().isOpenHttps());
        // The group listener is attached before the preset radio button is checked below, so that
        // check already runs onCheckedChanged; choosing custom_env there makes the host field
        // visible.
        mEvnGroup.setOnCheckedChangeListener(this);
        mOpenHttps.setOnCheckedChangeListener(this);

        currentHost = AppConfig.get().getHost();
        if (TextUtils.equals(currentHost, getString(R.string.env_dev))) {
            RadioButton radioButton = mEvnGroup.findViewById(R.id.dev_env);
            radioButton.setChecked(true);
        } else if (TextUtils.equals(currentHost, getString(R.string.env_test))) {
            RadioButton radioButton = mEvnGroup.findViewById(R.id.test_env);
            radioButton.setChecked(true);
        } else if (TextUtils.equals(currentHost, getString(R.string.env_beta))) {
            RadioButton radioButton = mEvnGroup.findViewById(R.id.beta_env);
            radioButton.setChecked(true);
        } else if (TextUtils.equals(currentHost, getString(R.string.env_online))) {
            RadioButton radioButton = mEvnGroup.findViewById(R.id.online_env);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = mEvnGroup.findViewById(R.id.custom_env);
            radioButton.setChecked(true);
            mCustomHost.setText(currentHost);
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The custom field is hidden first, and only the custom_env branch shows it again.
        mCustomHost.setVisibility(View.INVISIBLE);
        if (checkedId == R.id.dev_env) {
            currentHost = getString(R.string.env_dev);
        } else if (checkedId == R.id.test_env) {
            currentHost = getString(R.string.env_test);
        } else if (checkedId == R.id.beta_env) {
            currentHost = getString(R.string.env_beta);
        } else if (checkedId == R.id.online_env) {
            currentHost = getString(R.string.env_online);
        } else if (checkedId == R.id.custom_env) {
            mCustomHost.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.debug_restart)
    public void restart() {
        RadioButton radioButton = (RadioButton) findViewById(R.id.custom_env);
        // 如果是自定义host需要检查
        if (radioButton.isChecked()) {
            // The typed host replaces currentHost only while custom_env is checked, and an empty
            // value stops the restart with a toast.
            currentHost = mCustomHost.getText().toString();
            if (TextUtils.isEmpty(currentHost)) {
                Toast.makeText(getApplication(), "请输入自定义的Host", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The session and client id are cleared before the new host is stored.
        UserBiz.get().logout();
        UserBiz.get().clearClientId();
        AppConfig.get().setHost(currentHost);
        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // The process ends after the launch intent is sent, so the relaunched app runs in a new
        // process.
        System.exit(1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The HTTPS choice is saved immediately, without waiting for restart.
        AppConfig.get().setOpenHttps(isChecked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        unbinder.unbind();
    }
}
