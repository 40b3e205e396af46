/*
 * Shows an officer's resume as a vertical list. onCreate reads the OfficalDetailBean from the
 * arguments under the key "fragment_persional_info". onCreateView then inflates the layout, binds
 * lvNotice and builds the list from that bean's resumes, so the bean must be in the arguments
 * before the view is created.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;
import com.selrovel.zjxw.detailproject.persionaldetail.adapter.PersionalTrackAdapter;

public class PersionalDetailInfoFragment extends BaseFragment {

    public static final int TYPE_INFO = 1;

    @BindView(R.id.lv_notice)
    RecyclerView lvNotice;

    private PersionalTrackAdapter adapter;
    private OfficalDetailBean detail;
    private ListSpaceDivider divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, detail stays null.
            detail = (OfficalDetailBean) getArguments().getSerializable("fragment_persional_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.module_detail_fragment_persional_info, container, false);
        // Binding must come before initView, because initView uses lvNotice.
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view){
        lvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PersionalTrackAdapter();
        // Resumes are copied into the adapter before it is attached to the RecyclerView.
        adapter.setResumes(detail.getOfficer().getResumes());
        // An empty-page view with empty content text is built and handed to the adapter as its
        // empty view.
        adapter.setEmptyView(new EmptyPageHolder(lvNotice, EmptyPageHolder.EmptyPageBuilder.create()
                .withContent("")).view);

        divider = new ListSpaceDivider(0.0, 0, false);
        lvNotice.addItemDecoration(divider);
        lvNotice.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
