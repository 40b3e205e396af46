/*
 * Shows up to five category slots: four taken from the data and a fixed "更多" slot that opens the
 * full category list. setData first moves any category named like the data's location to the
 * front. It then inserts a subscription-dynamics entry at the front when present, and fills the
 * slots in that order. Taps map each slot back to the same index of classList. bindData hides
 * every slot before filling, so slots past the list's end stay hidden. The whole view hides when
 * fewer than three entries result.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;
import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.bean.SeriableListBean;
import com.selrovel.daily.news.ui.holder.SmallRedShipCategoryItemHolder;
import com.selrovel.daily.news.ui.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class RedShipTopCategoryView extends LinearLayout {
    @BindView(R.id.ll1)
    SmallRedShipCategoryItemHolder ll1;
    @BindView(R.id.ll2)
    SmallRedShipCategoryItemHolder ll2;
    @BindView(R.id.ll3)
    SmallRedShipCategoryItemHolder ll3;
    @BindView(R.id.ll4)
    SmallRedShipCategoryItemHolder ll4;
    @BindView(R.id.ll5)
    SmallRedShipCategoryItemHolder ll5;
    /**
     * Slots in layout order: index i shows classList entry i, and index 4 is the "more" slot.
     */
    private ArrayList<SmallRedShipCategoryItemHolder> categoryViews = new ArrayList<>();
    /**
     * Kept after setData because click handling reads entries by slot index; it includes any
     * inserted subscribe entry.
     */
    List<DataRedShipListBean.ClassListBean> classList;
    DataRedShipListBean.SubscribeDynamic subscribeDynamic;
    String tag;
    String source;

    public RedShipTopCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedShipTopCategoryView(Context context, String tag, String source) {
        this(context, null);
        this.tag = tag;
        this.source = source;
    }

    public RedShipTopCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.module_news_layout_fourcategoryview, this, true);
        // Binding must run before the slots are collected below, or the list would hold unbound
        // fields.
        ButterKnife.bind(view);
        categoryViews = new ArrayList<>();
        categoryViews.add(ll1);
        categoryViews.add(ll2);
        categoryViews.add(ll3);
        categoryViews.add(ll4);
        categoryViews.add(ll5);
    }

    public void setData(DataRedShipListBean data) {
        classList = data.getClass_list();
        subscribeDynamic = data.subscribe_dynamic;
        sortLocationFirst(data);
        // The subscribe entry is inserted after sortLocationFirst, so it ends up at index 0, ahead
        // of the location category. It is added only when it has a class name.
        if (subscribeDynamic != null && subscribeDynamic.getClass_name() != null) {
            DataRedShipListBean.ClassListBean classListBean = new DataRedShipListBean.ClassListBean();
            classListBean.setClass_name(subscribeDynamic.getClass_name());
            classListBean.setLogo_url(subscribeDynamic.getLogo_url());
            classListBean.setClass_id(subscribeDynamic.getClass_id());
            // isSubscribe makes a tap open the collection page instead of a category page.
            classListBean.isSubscribe = true;
            classList.add(0, classListBean);
        }

        // Example: two categories and no subscribe entry hide the whole view; the same two plus a
        // subscribe entry make three, and the view shows.
        if (classList.size() < 3) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            for (int i = 0; i < classList.size(); i++) {

                // Only the first four entries fill slots. With seven entries, slots 0-3 get
                // entries 0-3 and slot 4 shows "more"; entries 4-6 are reached through the "more"
                // page, which gets the whole list.
                if (i < 4) {
                    DataRedShipListBean.ClassListBean classListBean = classList.get(i);
                    categoryViews.get(i).setTittlt(classListBean.getClass_name());
                    GlideHelper.with(categoryViews.get(i).getIv())
                            .load(classListBean.getLogo_url())
                            .error(R.mipmap.module_news_loading_error_small)
                            .transform(new CircleTransform(getContext()))
                            .into(categoryViews.get(i).getIv());

                }

                // 第五个位置固定显示“更多”
                if (i == 4) {
                    categoryViews.get(i).setTittlt("更多");
                    GlideHelper.with(categoryViews.get(i).getIv())
                            .load(R.mipmap.module_news_ic_more_big)
                            .apply(GlideOptions.getSecondaryOptions())
                            .into(categoryViews.get(i).getIv());
                }
                // The guard stops indices past the fifth slot from reading beyond categoryViews;
                // every slot below the list size becomes visible.
                if(i<categoryViews.size()){
                    categoryViews.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 把定位分类放在首位
     */
    private void sortLocationFirst(DataRedShipListBean data) {
        String loc = data.location;
        // Removing an entry at i and inserting it at 0 shifts the earlier entries up by one. The
        // element now at i was already checked, so none is skipped, and with several matches the
        // last one ends up first.
        for (int i = 0; i < classList.size(); i++) {
            String classLocName = classList.get(i).getClass_name();
            if (classLocName != null && classLocName.equals(loc)) {
                DataRedShipListBean.ClassListBean locClassBean = classList.get(i);
                classList.remove(i);
                classList.add(0, locClassBean);
            }
        }
    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    public void onViewClicked(View view) {
        // Slot ids map to fixed indices, matching the positions setData filled from the same list.
        if (view.getId() == R.id.ll1) {
            onCategoryClicked(classList.get(0));
        } else if (view.getId() == R.id.ll2) {
            onCategoryClicked(classList.get(1));
        } else if (view.getId() == R.id.ll3) {
            onCategoryClicked(classList.get(2));
        } else if (view.getId() == R.id.ll4) {
            onCategoryClicked(classList.get(3));
        } else if (view.getId() == R.id.ll5) {
            // The "more" slot passes the whole list, in its location-first order and with any
            // subscribe entry.
            openMoreCategories(this.classList);
        }
    }

    private void openMoreCategories(List<DataRedShipListBean.ClassListBean> classList) {
        Bundle bundle = new Bundle();
        // The list is wrapped in SeriableListBean so it goes into the Bundle as one Serializable
        // under "data".
        SeriableListBean bean = new SeriableListBean();
        bean.classListBeans = classList;
        bundle.putSerializable("data", bean);
        Analytics.newBuilder(getContext(), "200010", "200010", "", false)
                .setColumnId("redboad")
                .setClassifyName("红船号")
                .setEventName("点击“更多”进入红船号全部分类页面")
                .setPageType("红船号分类页")
                .build().send();
        Router.with(getContext()).setExtras(bundle).to("/news/RedShipCategoryActvity");
    }

    private void onCategoryClicked(DataRedShipListBean.ClassListBean classListBean) {
        // The subscribe entry opens the collection page with "dymic" set to true.
        if (classListBean.isSubscribe) {
            Analytics.newBuilder(getContext(),"200014", "200014", "", false)
                    .setEventName("点击“订阅动态”")
                    .setPageType("首页")
                    .setObjectType(ObjectType.ColumnType)
                    .setClassifyId(classListBean.getClass_id())
                    .setClassifyName(classListBean.getClass_name())
                    .build().send();

            Bundle bundle = new Bundle();
            bundle.putBoolean("dymic", true);
            Router.with(getContext()).setExtras(bundle).to("/user/center/my/collect");
        } else {
            // class_type 3 only changes which analytics event is sent; both branches then open the
            // single-category page with the entry under "data".
            if (classListBean.class_type == 3) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", classListBean);
                Analytics.newBuilder(getContext(),"200015", "200015", "", false)
                        .setEventName("点击地理位置分类")
                        .setObjectType(ObjectType.ColumnType)
                        .setClassifyId(classListBean.getClass_id())
                        .setClassifyName(classListBean.getClass_name())
                        .setPageType("首页").setLocationName(classListBean.getClass_name())
                        .build().send();
            } else {
                Analytics.newBuilder(getContext(),"200009", "200009", "", false)
                        .setEventName("点击推荐红船号分类")
                        .setObjectType(ObjectType.ColumnType)
                        .setObjectId(classListBean.getClass_id())
                        .setClassifyId(classListBean.getClass_id())
                        .setClassifyName(classListBean.getClass_name())
                        .setPageType("首页")
                        .build().send();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", classListBean);
            Router.with(getContext()).setExtras(bundle).to("/news/RedShipSingleCategoryActvity");
        }
    }

    public void bindData(DataRedShipListBean data) {
        // Hiding first is needed because setData only turns slots on: after an earlier five-entry
        // list, a three-entry list would leave slots 3 and 4 showing old content.
        hideAllCategories();
        setData(data);
    }

    private void hideAllCategories() {
        for(int i=0;i<categoryViews.size();i++){
            categoryViews.get(i).setVisibility(View.GONE);
        }
    }
}
