/*
 * Receives activity results for pages a web page opens through the host screen and passes each
 * result to the registered callbacks in registration order. A callback stays registered until it
 * returns true, so one callback can see several results before it is dropped.
 */
package com.selrovel.core.ui.widget.web;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页所在页面里的无界面 Fragment：网页代为打开的页面结果由它收下并分发
 */
public class WebLifecycleFragment extends Fragment {

    private final List<OnActivityResultCallback> callbacks = new ArrayList<>();

    public void addOnActivityResultCallback(OnActivityResultCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loops over a copy so a callback can be removed during the loop without a
        // ConcurrentModificationException.
        for (OnActivityResultCallback callback : new ArrayList<>(callbacks)) {
            // 返回 true 表示已处理完，不再接收
            if (callback.onActivityResult(requestCode, resultCode, data)) {
                callbacks.remove(callback);
            }
        }
    }

    public interface OnActivityResultCallback {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
