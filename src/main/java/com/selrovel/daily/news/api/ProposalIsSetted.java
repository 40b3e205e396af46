/*
 * Sends a GET with no parameters to the proposal is_setted path and passes the parsed
 * DataProposalIsSet to the callback; setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataProposalIsSet;

/**
 * @Describe 是否已设置兴趣点
 */

public class ProposalIsSetted extends GetTask<DataProposalIsSet> {
    public ProposalIsSetted(ApiCallback<DataProposalIsSet> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
    }

    @Override
    protected String getApi() {
        return "/api/proposal_word/is_setted";
    }
}
