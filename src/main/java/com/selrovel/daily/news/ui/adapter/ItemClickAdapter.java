/*
 * Registers itself as its own item-click listener. onItemClicked does nothing here, so clicks only
 * act in subclasses that override it.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.View;

import com.selrovel.core.common.base.adapter.OnItemClickListener;

import java.util.List;

public class ItemClickAdapter extends NewsBaseAdapter implements OnItemClickListener {

    public ItemClickAdapter(List items) {
        super(items);

        this.setOnItemClickListener(this);
    }

    @Override
    public void onItemClicked(View view, int position) {

    }
}
