/*
 * Adapter contract for converting between adapter positions and data positions around header and
 * footer rows, plus span and holder hooks.
 */
package com.selrovel.core.common.base.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.SimpleViewHolder;

public interface ExtendedAdapter {
    int getHeaderCount();

    int getFooterCount();

    boolean isHeaderOrFooter(int position);

    int getDataPosition(int position);

    boolean isFullSpan(int position);

    SimpleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);
}
