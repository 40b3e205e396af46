/*
 * Holds one flag saying whether a proposal is set; its getter is is_setted(), not isIs_setted().
 */
package com.selrovel.daily.news.bean;

public class DataProposalIsSet {


    private boolean is_setted;

    public boolean is_setted() {
        return is_setted;
    }

    public void setIs_setted(boolean is_setted) {
        this.is_setted = is_setted;
    }

}
