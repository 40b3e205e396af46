/*
 * Officer profile screen. The id comes from the "id" extra or the launch URI query. OfficerInfo
 * fetches the detail while a loading view covers mLyContailer. bindOfficer fills the avatar, name,
 * sex and description, then builds a two-page pager with tabs. Both pages receive the whole detail
 * bean as a serializable argument under their own keys. The detail field is set only on a
 * successful bind, and every click checks it first.
 */
package com.selrovel.zjxw.detailproject.persionaldetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.view.fitsys.FitWindowsLinearLayout;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.constants.IntentKeys;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.OfficerInfo;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;
import com.selrovel.zjxw.detailproject.persionaldetail.adapter.FragmentTabAdapter;
import com.selrovel.zjxw.detailproject.persionaldetail.fragment.PersionalDetailInfoFragment;
import com.selrovel.zjxw.detailproject.persionaldetail.fragment.PersionalRelateFragment;

/**
 * 签约作者详情: 头像、姓名、简介，下面两个页签: 履历和稿件. Opened with the officer id ("id" extra or query).
 */
public class PersionalDetailActivity extends BaseActivity {

    ImageView ivAvatar;
    TextView tvName;
    TextView tvSex;
    LinearLayout lyName;
    TextView tvContent;
    RelativeLayout llyReporter;
    TabLayout tabLayout;
    ViewPager viewpager;
    FitWindowsLinearLayout mLyContailer;

    /**
     * Extra first, then the deep link's id query parameter. It stays null when neither is present.
     */
    private String officerId;
    /**
     * Null until a response with an officer is bound. onClick ignores taps while it is null.
     */
    private OfficalDetailBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        officerId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (officerId == null && uri != null) {
            officerId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_persional_detail);
        ButterKnife.bind(this);
        loadData();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    private void loadData() {
        new OfficerInfo(new EmptyLifecycleCallback<OfficalDetailBean>() {
            @Override
            public void onSuccess(OfficalDetailBean data) {
                // A null body or missing officer leaves the screen unbound with no message. Clicks
                // then stay disabled because detail remains null.
                if (data != null && data.getOfficer() != null) {
                    bindOfficer(data);
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // Only a toast; the screen keeps whatever the loading view left.
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(mLyContailer)).exe(officerId);
    }

    private void bindOfficer(OfficalDetailBean data) {
        detail = data;
        OfficalDetailBean.OfficerBean officer = data.getOfficer();
        tvName.setText(officer.getName());
        tvSex.setText(officer.getSex());
        tvContent.setText(officer.getDescription());
        // A placeholder shows while the avatar loads or when it is missing, and centerCrop fills
        // the avatar view.
        GlideHelper.with(ivAvatar).load(officer.getList_pic()).placeholder(PlaceholderRes.getPlaceholder()).centerCrop().into(ivAvatar);

        Bundle info = new Bundle();
        // The same bean goes in twice under two keys, one per page. Each fragment reads its own
        // key, so the key and the page class must stay paired.
        info.putSerializable(IntentKeys.fragmentPersionalInfo, data);
        Bundle relate = new Bundle();
        relate.putSerializable(IntentKeys.fragmentPersionalRelater, data);
        // Pages are added in order, so page 0 is 履历 (the résumé) with the info bundle and page 1
        // is 稿件 (the articles) with the relate bundle.
        viewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), this)
                .addPage(PersionalDetailInfoFragment.class, "履历", info)
                .addPage(PersionalRelateFragment.class, "稿件", relate));
        // The tabs are created from the pager's adapter pages.
        tabLayout.setupWithViewPager(viewpager);
    }

    public void onClick(View view) {
        if (detail == null) return;
        int id = view.getId();
        if (id == R.id.lly_reporter) {
            // 简介展开/收起
            tvContent.setMaxLines(tvContent.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
        } else if (id == R.id.iv_top_share) {
            OfficalDetailBean.OfficerBean officer = detail.getOfficer();
            // Shares the officer's name as title, the description as text, and share_url as the
            // link.
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(officer.getName())
                    .setTextContent(officer.getDescription())
                    .setTargetUrl(officer.getShare_url()));
        }
    }
}
