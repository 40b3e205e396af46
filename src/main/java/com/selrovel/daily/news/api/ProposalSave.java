/*
 * Posts the value under ids to the proposal save path; a first argument is required or
 * ArrayIndexOutOfBoundsException is thrown.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @Describe 保存设置兴趣点
 */

public class ProposalSave extends PostTask<Void> {
    public ProposalSave(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("ids", args[0]);
    }

    @Override
    protected String getApi() {
        return "/api/proposal_word/save";
    }
}
