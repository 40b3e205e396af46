/*
 * Lists an officer's articles. The officer detail bean arrives as a serializable argument and is
 * passed to OfficalArticleAdapter together with the RecyclerView and the officer id as a string.
 * Tapping a row opens that item through ContentNavigator from this fragment. An empty page reading
 * 暂无稿件 is shown when the adapter has no items.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.constants.IntentKeys;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;
import com.selrovel.zjxw.detailproject.persionaldetail.adapter.OfficalArticleAdapter;

/**
 * 签约作者的稿件列表: the first page comes with the officer detail, later pages through OfficerInfo.
 */
public class PersionalRelateFragment extends BaseFragment {

    RecyclerView lvNotice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_detail_fragment_persional_relate, container, false);
        ButterKnife.bind(this, view);
        // Reads the key that PersionalDetailActivity stores under fragmentPersionalRelater. The
        // argument must be present because the bean and its officer are dereferenced right away.
        OfficalDetailBean detail = (OfficalDetailBean) getArguments().getSerializable(IntentKeys.fragmentPersionalRelater);
        lvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        // final so the click listener can read items from the same adapter at tap time.
        final OfficalArticleAdapter adapter = new OfficalArticleAdapter(detail, lvNotice, String.valueOf(detail.getOfficer().getId()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int position) {
                // The item is read by position when tapped, so it follows whatever the adapter
                // holds then.
                ContentNavigator.openFromFragment(PersionalRelateFragment.this, adapter.getItem(position));
            }
        });
        // The empty view is built against lvNotice and handed to the adapter, which decides when
        // to show it.
        adapter.setEmptyView(new EmptyPageHolder(lvNotice, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无稿件")).view);
        lvNotice.setAdapter(adapter);
        return view;
    }
}
