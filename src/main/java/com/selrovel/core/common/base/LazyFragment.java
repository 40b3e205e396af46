/*
 * Runs lazyLoad at most once per fragment instance, on whichever happens first: the view is
 * created while the fragment is marked visible, or the visible hint turns true after the view is
 * shown. The loaded flag guards both paths.
 */
package com.selrovel.core.common.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

public class LazyFragment extends BaseFragment {
    private boolean loaded;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
        if (getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }


    public void initViews(View view, @Nullable Bundle savedInstanceState) {

    }

    public void lazyLoad() {

    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() keeps the load from running before the view exists.
        if (isVisibleToUser && !loaded && isVisible()) {
            loaded = true;
            lazyLoad();
        }
    }


}
