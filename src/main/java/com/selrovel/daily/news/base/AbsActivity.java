/*
 * Adds nothing to BaseActivity, so activities can extend it as a shared base.
 */
package com.selrovel.daily.news.base;

import com.selrovel.core.common.base.BaseActivity;

public class AbsActivity extends BaseActivity {
}
