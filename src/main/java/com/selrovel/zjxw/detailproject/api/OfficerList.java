/*
 * Fetches the signed-author list in pages of 20 as an OfficalListBean.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.OfficalListBean;

/**
 * 签约作者列表
 */
public class OfficerList extends GetTask<OfficalListBean> {

    public OfficerList(ApiCallback<OfficalListBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        // Every argument is optional here: with no arguments or a null first argument, start is
        // left unset, while size 20 is always put.
        if (objects.length > 0 && objects[0] != null)
            put("start", objects[0]);// page
        put("size", 20);// 页码大小
    }

    @Override
    protected String getApi() {
        return "/api/officer/list";
    }
}
