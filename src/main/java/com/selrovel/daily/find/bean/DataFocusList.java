/*
 * One notice-board page of FocusBean items. NoticeBoardAdapter treats a null list, or one shorter
 * than 20, as the last page.
 */
package com.selrovel.daily.find.bean;

import com.selrovel.core.domain.base.BaseData;
import com.selrovel.daily.news.bean.FocusBean;

import java.util.List;

public class DataFocusList extends BaseData {

    private List<FocusBean> focus_list;

    public List<FocusBean> getFocus_list() {
        return focus_list;
    }

    public void setFocus_list(List<FocusBean> focus_list) {
        this.focus_list = focus_list;
    }
}
