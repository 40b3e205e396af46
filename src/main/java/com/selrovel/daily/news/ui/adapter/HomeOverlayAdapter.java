/*
 * Shows at most one home-screen overlay at a time. overlays maps a key to its data, and
 * refreshOverlays puts only the entry at index 0, the lowest key in a SparseArray, into the
 * adapter list, or null when the map is empty. Each holder's onClick removes its own row through
 * removeOverlayAt, which drops the matching map entry so the next overlay, if any, takes the slot.
 * The holder then acts on the row tap or the close button.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.api.UpdateFirstLoginApi;
import com.selrovel.daily.news.bean.InviteCodeEntity;
import com.selrovel.daily.news.bean.PreloadApkBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 如果有多个可显示的Holder,则取第一个显示
 */
public class HomeOverlayAdapter extends BaseListAdapter2 {
    private static final int TYPE_NEW_VERSION = 1;
    private static final int TYPE_INVITE_CODE = 2;

    /**
     * Keyed by the type passed to addOverlay; a second add with the same key replaces the earlier
     * data.
     */
    private SparseArray<Object> overlays = new SparseArray<>();

    public HomeOverlayAdapter(int type, Object data) {
        // The list starts null and is filled by the first addOverlay.
        super(null);
        addOverlay(type, data);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        // View types other than the two overlays get no holder.
        BaseViewHolder2 holder = null;
        switch (viewType) {
            case TYPE_NEW_VERSION:
                holder = new NewVersionViewHolder(parent, this);
                break;
            case TYPE_INVITE_CODE:
                holder = new InviteCodeViewHolder(parent, this);
                break;
        }
        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof PreloadApkBean) {
            return TYPE_NEW_VERSION;
        }
        if (obj instanceof InviteCodeEntity) {
            return TYPE_INVITE_CODE;
        }
        return super.getDataViewType(position);
    }

    /**
     * Positions outside the list, such as NO_POSITION (-1) after the row was removed, are ignored. The item on screen is matched back to its key by value
     * before that key is removed.
     */
    private void removeOverlayAt(int position) {
        if (items == null || position < 0 || position >= items.size()) return;
        overlays.remove(overlays.keyAt(overlays.indexOfValue(items.get(position))));
        refreshOverlays();
        notifyDataSetChanged();
    }

    /**
     * Removing a key whose data is not on screen only updates the map, since the shown row does
     * not change.
     */
    public void removeOverlay(int type) {
        Object data = overlays.get(type);
        overlays.remove(type);
        if (items != null && items.contains(data)) {
            refreshOverlays();
            notifyDataSetChanged();
        }
    }

    public void addOverlay(int type, Object data) {
        overlays.put(type, data);
        refreshOverlays();
    }

    private void refreshOverlays() {
        List<Object> items = null;
        if (overlays.size() > 0) {
            items = new ArrayList<>();
            items.add(overlays.valueAt(0));
        }
        setItems(items);
    }

    static class NewVersionViewHolder extends BaseViewHolder2<PreloadApkBean> implements View.OnClickListener {
        @BindView(R.id.tv_text)
        TextView mTvText;

        private HomeOverlayAdapter adapter;

        public NewVersionViewHolder(@NonNull ViewGroup parent, HomeOverlayAdapter adapter) {
            super(parent, R.layout.module_news_item_home_overlay);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setupView() {
            mTvText.setText(data.getText());
        }

        /**
         * onClick serves both the row tap registered in the constructor and the iv_close tap bound
         * by annotation. The row is removed first, and data stays readable afterwards because the
         * holder keeps its own reference.
         */
        @OnClick(R.id.iv_close)
        @Override
        public void onClick(View v) {
            adapter.removeOverlayAt(getAdapterPosition());
            if (v == itemView) {
                // A tap installs the apk only when a file path is present.
                if (data != null && !TextUtils.isEmpty(data.getPath())) {
                    AppInfoUtils.installApk(new File(data.getPath()));
                }
            } else if (v.getId() == R.id.iv_close) {
                // Closing stores the offered version under ignore_new_version_code, written with
                // commit.
                KeyValueStore.getInstance().put("ignore_new_version_code", data.getVersion()).commit();
            }
        }
    }

    static class InviteCodeViewHolder extends BaseViewHolder2<InviteCodeEntity> implements View.OnClickListener {
        @BindView(R.id.tv_text)
        TextView mTvText;

        private HomeOverlayAdapter adapter;

        public InviteCodeViewHolder(@NonNull ViewGroup parent, HomeOverlayAdapter adapter) {
            super(parent, R.layout.module_news_item_home_overlay);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setupView() {
            mTvText.setText(data.getText());
        }

        /**
         * The row is removed first here too. A row tap then opens the user info page, and closing
         * calls UpdateFirstLoginApi tagged with the holder's context.
         */
        @OnClick(R.id.iv_close)
        @Override
        public void onClick(View v) {
            adapter.removeOverlayAt(getAdapterPosition());
            if (v == itemView) {
                Router.with(itemView.getContext()).toPath("/user/center/modify/info");
            } else if (v.getId() == R.id.iv_close) {
                new UpdateFirstLoginApi(null).setTag(itemView.getContext()).exe();
            }
        }
    }
}
