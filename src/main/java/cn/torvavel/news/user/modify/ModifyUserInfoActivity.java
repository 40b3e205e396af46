/*
 * Shows the logged-in user's nickname and phone, lets each be edited, and hands the updated cached
 * AccountBean back to the caller. A logged-out user is first sent to login, and the screen is
 * built only if login returns OK; otherwise it closes. Nickname edits go through an input dialog
 * that validates locally, posts the new name and then updates the label and the cached account.
 * Phone edits run in a separate screen whose MOBILE result is written back in onActivityResult.
 */
package cn.torvavel.news.user.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.biz.core.dialog.InputDialogContract;
import cn.torvavel.news.biz.core.dialog.InputDialogFragment;
import cn.torvavel.news.biz.core.dialog.InputDialogPresenterImpl;
import cn.torvavel.news.user.R;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.base.BaseData;
import com.selrovel.core.nav.Router;

/**
 * Edits nickname and phone for the logged-in user and returns the cached AccountBean to the caller
 * under "cn.torvavel.user_info".
 */
public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * The two request codes (110, and 0x70, which is 112) must stay distinct, since
     * onActivityResult tells the phone and login results apart by them alone.
     */
    private static final int REQUEST_CODE_PHONE = 110;
    private static final int REQUEST_CODE_LOGIN = 0x70;
    /**
     * The account object cached by UserBiz; edits change it in place, and finish sends it back to
     * the caller. It stays null until initViews runs.
     */
    private AccountBean mAccount;
    @BindView(R.id.modify_nick_name)
    TextView mNickName;
    @BindView(R.id.modify_phone_num)
    TextView mPhoneNum;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the layout is never set here; initViews is deferred to onActivityResult
        // for REQUEST_CODE_LOGIN.
        if (!UserBiz.get().isLoginUser()) {
            Router.with(this).toPathForResult("/login/LoginActivity", REQUEST_CODE_LOGIN);
            return;
        }
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.module_user_activity_modify_user_info);
        // Binding fills mNickName and mPhoneNum and wires both container clicks; the Unbinder is
        // kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mAccount = UserBiz.get().getAccount();
        if (mAccount != null){
            mNickName.setText(mAccount.getNick_name());
            mPhoneNum.setText(mAccount.getMobile());
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getResources().getString(R.string.title_activity_modify_user_info)).getView();
    }

    /**
     * Opens the nickname dialog titled 修改昵称 (edit nickname), with the current name as its default
     * and a hint stating the 4 to 30 character rule and the allowed scripts, then connects it to a
     * data source and a validator.
     */
    @OnClick(R.id.modify_user_name_container)
    public void modifyUserName(View view) {
        EditText editText = (EditText) View.inflate(this, R.layout.user_center_dialog_input, null).findViewById(R.id.editText);
        editText.setText(mAccount.getNick_name());
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改昵称");
        bundle.putString("defaultValue", mAccount.getNick_name());
        bundle.putString("defaultHintValue", "昵称:4-30个字符,支持中(简繁体)英日文、数字、下划线、中划线");
        inputDialogFragment.setArguments(bundle);
        inputDialogFragment.show(getSupportFragmentManager(), "modifyNickName");
        // The data source posts nick_name, taken from the first submit parameter, to
        // /api/account/update_nick_name, and saveInput updates the label and the cached account
        // and records an analytics event.
        new InputDialogPresenterImpl(inputDialogFragment, new InputDialogContract.InputDataSource() {
            @Override
            public ApiTask<BaseData> submitRequest(EmptyCallback<BaseData> callback) {
                return new PostTask<BaseData>(callback) {
                    @Override
                    protected void onSetupParams(Object... params) {
                        put("nick_name", params[0]);
                    }

                    @Override
                    protected String getApi() {
                        return "/api/account/update_nick_name";
                    }
                };
            }

            @Override
            public void saveInput(String input) {
                mNickName.setText(input);
                mAccount.setNick_name(input);
                Analytics.newBuilder(getActivity(), "700001", "700001", "AppTabClick", false)
                        .setPageType("用户中心页")
                        .setEventName("修改昵称成功")
                        .putPageType("用户中心页")
                        .putClickTabName("修改昵称").build().send();
            }
        }) {
            // Validation is delegated to checkNickName, which also shows the reason for any
            // rejection as a toast.
            @Override
            public boolean validateInput(Context context, String input) {
                return checkNickName(input);
            }
        };
    }

    /**
     * Accepts 4 to 30 UTF-16 chars inclusive, each allowed by hasValidChars, and shows one toast
     * for the first rule that fails. For example "abc" and "" both get the under-4 toast, while
     * "张三李四" passes with length 4.
     */
    private boolean checkNickName(String input) {
        if (input == null) {
            Toast.makeText(getApplication(), "输入昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (input.length() < 4) {
                Toast.makeText(getApplication(), "输入昵称字符不能小于4个", Toast.LENGTH_SHORT).show();
            } else if (input.length() > 30) {
                Toast.makeText(getApplication(), "输入昵称字符不能多于30个", Toast.LENGTH_SHORT).show();
            } else {
                if (hasValidChars(input)) {
                    return true;
                } else {
                    Toast.makeText(getApplication(), "输入昵称字符不合法", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return false;
    }

    /**
     * A char passes if it is an ASCII letter or digit, any letter per Character.isLetter (which
     * includes Chinese characters and kana), a hyphen, a middle dot or an underscore. A single
     * space, as in "ab cd", fails the whole string.
     */
    private boolean hasValidChars(String input) {
        for (int pos = 0; pos < input.length(); ++pos) {
            char c = input.charAt(pos);
            if (!isValidNickChar(c) && !Character.isLetter(c) && c != '-' && c != '·' && c != '_')
                return false;
        }
        return true;
    }

    private boolean isValidNickChar(char c) {
        return (c >= 'A' && c <= 'Z')
                || (c >= 'a' && c <= 'z')
                || (c >= '0' && c <= '9');
    }


    /**
     * Passes the current mobile as the MOBILE query parameter; the new number comes back in the
     * MOBILE extra of a RESULT_OK result.
     */
    @OnClick(R.id.modify_phone_num_container)
    public void modifyPhoneNum(View view) {
        Router.with(this).toPathForResult("/user/center/modify/phone/num?MOBILE=" + mAccount.getMobile(), REQUEST_CODE_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A phone result updates both the label and the cached account, so finish returns the new
        // number.
        if (requestCode == REQUEST_CODE_PHONE && resultCode == Activity.RESULT_OK) {
            String phoneNumber = data.getStringExtra("MOBILE");
            mPhoneNum.setText(phoneNumber);
            mAccount.setMobile(phoneNumber);
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            if (UserBiz.get().isLoginUser() && resultCode == RESULT_OK) {
                initViews();
            } else {
                finish();
            }
        }
    }

    /**
     * Each call sets RESULT_OK with the cached account under cn.torvavel.user_info. This includes
     * the close after a failed login, when mAccount has not been loaded and is null.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("cn.torvavel.user_info", mAccount);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action also goes through finish, so the result is set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null when the activity ends before initViews ran, as after a failed login.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
