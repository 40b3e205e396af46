/*
 * Sends a GET with no parameters to the proposal word list path; the callback receives a
 * DataProposalList and setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataProposalList;

/**
 * @Describe 兴趣点列表
 */

public class ProposalList extends GetTask<DataProposalList> {
    public ProposalList(ApiCallback<DataProposalList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
    }

    @Override
    protected String getApi() {
        return "/api/proposal_word/list";
    }
}
