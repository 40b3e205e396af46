package com.selrovel.core.common.base.toolbar;

import android.view.View;

/**
 * 页面实现它可接管顶栏的返回键：返回 true 表示已处理，false 时关闭页面
 */
public interface OnBackClickListener {
    boolean onBackClick(View v);
}
