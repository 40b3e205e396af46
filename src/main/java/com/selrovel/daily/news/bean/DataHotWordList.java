/*
 * Wraps the list of hot words, which stays null until setHot_word_list is called.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

public class DataHotWordList {


    /**
     * hot_word_list
     */
    private List<HotWordBean> hot_word_list;

    public List<HotWordBean> getHot_word_list() {
        return hot_word_list;
    }

    public void setHot_word_list(List<HotWordBean> hot_word_list) {
        this.hot_word_list = hot_word_list;
    }
}
