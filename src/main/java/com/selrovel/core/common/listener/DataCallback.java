/*
 * Two-step contract: take an ApiCallback to load M, then bind the loaded M through a
 * StateListener.
 */
package com.selrovel.core.common.listener;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;

/**
 * 业务基础联动接口
 *
 */
public interface DataCallback<M> {

    void onResponse(ApiCallback<M> callback);

    void bind(M data, StateListener stateListener);

}
