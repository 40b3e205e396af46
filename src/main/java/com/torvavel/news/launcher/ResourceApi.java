/*
 * Fetches startup resources with a parameterless GET. On success the callback saves the whole
 * result under "initialization_resources" and copies its latest_version into a VersionBean for
 * UpdateManager's update dialog on the given activity. Requests are tagged so cancelByTag can stop
 * them through the shared RequestTracker.
 */
package com.torvavel.news.launcher;

import android.support.v7.app.AppCompatActivity;

import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.VersionBean;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.ResourceBiz;
import com.selrovel.core.common.task.RequestTracker;

public class ResourceApi extends GetTask<ResourceBiz> {


    public static void start(AppCompatActivity activity, Object tag){
        new ResourceApi(new ResourceCallback(activity)).setTag(tag).exe();
    }


    /**
     * Cancels every request with this tag in RequestTracker, the same tracker
     * ContinuousLandingApi.cancelByTag uses, so the two tags must differ.
     */
    public static void cancelByTag(Object tag){
        RequestTracker.getInstance().cancel(tag);
    }


    public ResourceApi(ApiCallback<ResourceBiz> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/resource";
    }

    static class ResourceCallback extends EmptyCallback<ResourceBiz>{
        AppCompatActivity activity;

        public ResourceCallback(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ResourceBiz data) {
            handleResult(data);
        }

        public void handleResult(ResourceBiz data) {
            // Any exception, such as a null data or latest_version, ends handling with no dialog.
            // The store write just before the copy may already be applied.
            try {
                KeyValueStore.getInstance().put("initialization_resources",data).apply();
                VersionBean versionBean = new VersionBean();
                versionBean.force_upgraded = data.latest_version.force_upgraded;
                versionBean.pkg_url = data.latest_version.pkg_url;
                versionBean.remark = data.latest_version.remark;
                versionBean.version = data.latest_version.version;
                versionBean.version_code = data.latest_version.version_code;
                UpdateManager.getInstance().showUpdateDialog(activity, versionBean );
            } catch (Exception e) {

            }
        }
    }





}
