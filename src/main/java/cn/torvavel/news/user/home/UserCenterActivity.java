/*
 * Hosts one UserCenterFragment that fills the activity's content area, adding it only when the
 * activity is first created.
 */
package cn.torvavel.news.user.home;

import android.os.Bundle;

import com.selrovel.core.common.base.BaseActivity;

/**
 * 用户中心页（路由 /user/center/home，顶栏"我的"打开）：承载首页"我的"tab 的 UserCenterFragment
 */
public class UserCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commit();
        }
    }
}
