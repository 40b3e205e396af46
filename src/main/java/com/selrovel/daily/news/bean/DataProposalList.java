/*
 * Wraps the list of proposal words, keeping the same reference passed to the setter, and is null
 * until set.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

public class DataProposalList {


    /**
     * proposal_word_list
     */
    private List<ProposalWordBean> proposal_word_list;

    public List<ProposalWordBean> getProposal_word_list() {
        return proposal_word_list;
    }

    public void setProposal_word_list(List<ProposalWordBean> proposal_word_list) {
        this.proposal_word_list = proposal_word_list;
    }
}
