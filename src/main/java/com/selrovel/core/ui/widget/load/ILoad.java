/*
 * Contract a request drives: finish, show a failure with a code, or keep a task for retry.
 */
package com.selrovel.core.ui.widget.load;

import com.selrovel.core.api.base.ApiTask;

/**
 * 请求的加载状态: 完成或失败(失败时可重试绑定的任务)
 */
public interface ILoad {

    void finishLoad();

    void showFailed(int code);

    void setAPITask(ApiTask apiTask);
}
