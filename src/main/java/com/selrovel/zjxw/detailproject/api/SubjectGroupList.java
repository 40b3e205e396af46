/*
 * Fetches a page of articles in a subject group as a SubjectListBean, with group_id required and
 * start optional.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.SubjectListBean;

/**
 * 稿件专题文章列表
 */
public class SubjectGroupList extends GetTask<SubjectListBean> {

    public SubjectGroupList(ApiCallback<SubjectListBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        put("group_id", objects[0]);// 专题分组编号
        // A null second argument is still put here, unlike OfficerInfo and OfficerList, which skip
        // a null start; size stays fixed at 20.
        if (objects.length > 1)
            put("start", objects[1]);// page
        put("size", 20);// 页码大小
    }

    @Override
    protected String getApi() {
        return "/api/article/subject_group_list";
    }
}
