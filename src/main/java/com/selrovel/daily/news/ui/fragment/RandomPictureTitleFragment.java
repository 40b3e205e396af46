/*
 * Inflates one fixed layout and returns it. The fragment loads no data and keeps no state, so each
 * call builds a fresh view.
 */
package com.selrovel.daily.news.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.daily.news.R;

/**
 * 随拍
 */

public class RandomPictureTitleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.module_news_fragment_random_picture_title, container, false);

        return root;
    }
}
