/*
 * Activity that adds nothing to BaseActivity; its onCreate only forwards to the base
 * implementation.
 */
package cn.torvavel.news.biz.core;

import android.os.Bundle;

import com.selrovel.core.common.base.BaseActivity;

public class CoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
