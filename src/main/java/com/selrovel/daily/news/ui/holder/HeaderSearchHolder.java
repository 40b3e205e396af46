/*
 * Inflates the search header as a plain holder outside BaseHolder and routes to the search screen
 * when its search bar is tapped, unless the tap falls inside the click throttle window.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;

public class HeaderSearchHolder implements View.OnClickListener {
    View root;

    public HeaderSearchHolder(ViewGroup parent) {
        root = AppUtils.inflate5(R.layout.module_news_header_search, parent, false);
        root.findViewById(R.id.ll_search).setOnClickListener(this);
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onClick(View v) {
        if (!CallerThrottle.isThrottledDefault() && v.getId() == R.id.ll_search) {
            Router.with(v.getContext()).toPath("/news/SearchActivity");
        }
    }
}
