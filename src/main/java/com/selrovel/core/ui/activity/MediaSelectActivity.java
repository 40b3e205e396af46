/*
 * Lets the user pick local images and returns them to the caller. onCreate clamps the limit and
 * wires a three-column grid and the confirm button. It then loads the images on an IO thread and
 * hands the list to the adapter on the main thread. Taps toggle entries in selected, which both
 * the holders and the confirm button read. Confirm returns that list as the result and finishes.
 */
package com.selrovel.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.media.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 媒体选择页（路由 /core/MediaSelectActivity）：列出手机内图片，点选（最多 extra "max_num" 张，默认 1），
 * 确定后以 extra "key_data"（ArrayList&lt;MediaEntity&gt;）返回 RESULT_OK
 */
public class MediaSelectActivity extends BaseActivity implements OnItemClickListener {

    public static final String KEY_MAX_NUM = "max_num";
    public static final String KEY_DATA = "key_data";

    private int maxNum;
    private final ArrayList<MediaEntity> selected = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView confirmView;
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values below 1, such as 0 or -3, become 1, which selects the single-choice branch in
        // onItemClicked.
        maxNum = Math.max(1, getIntent().getIntExtra(KEY_MAX_NUM, 1));
        setContentView(R.layout.core_activity_media_select);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter(new ArrayList<MediaEntity>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        confirmView = (TextView) findViewById(R.id.tv_media_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is clickable only when updateConfirm has enabled it for a non-empty
                // selection.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(KEY_DATA, selected));
                finish();
            }
        });
        updateConfirm();

        // fromCallable runs the query on Schedulers.io. observeOn delivers the list on the main
        // thread, where the adapter may be changed.
        loadDisposable = Observable.fromCallable(new Callable<List<MediaEntity>>() {
            @Override
            public List<MediaEntity> call() {
                return new LocalMediaLoader().queryImages();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediaEntity>>() {
                    @Override
                    public void accept(List<MediaEntity> list) {
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 加载失败时保持空列表
                    }
                });
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.core_media_select_title)).getView();
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        MediaEntity entity = adapter.getItem(position);
        // contains and remove use MediaEntity's equals, which it does not override, so only the
        // very object the adapter holds matches.
        if (selected.contains(entity)) {
            selected.remove(entity);
        } else if (maxNum == 1) {
            // 只能选一张时，点另一张即换选
            selected.clear();
            selected.add(entity);
        } else if (selected.size() < maxNum) {
            selected.add(entity);
        } else {
            return;
        }
        // Every cell is redrawn because other images' check marks may change too, as when single
        // choice swaps the selection.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmView.setEnabled(!selected.isEmpty());
        // The format string receives the count and the limit, for example 2 and 9.
        confirmView.setText(getString(R.string.core_media_select_confirm, selected.size(), maxNum));
    }

    @Override
    protected void onDestroy() {
        if (loadDisposable != null) {
            // Disposing keeps a late result from calling setItems after the activity is gone.
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    class MediaAdapter extends BaseListAdapter2<MediaEntity> {

        MediaAdapter(List<MediaEntity> items) {
            super(items);
        }

        @Override
        public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
            return new MediaHolder(parent);
        }
    }

    class MediaHolder extends BaseViewHolder2<MediaEntity> {

        private final ImageView imageView;
        private final View checkView;

        MediaHolder(ViewGroup parent) {
            super(parent, R.layout.core_item_media_select);
            imageView = (ImageView) itemView.findViewById(R.id.iv_media);
            checkView = itemView.findViewById(R.id.tv_media_check);
        }

        @Override
        public void setupView() {
            GlideHelper.with(imageView).load(data.getUri()).centerCrop().into(imageView);
            // data is the bound item. The check mark follows the enclosing activity's selected
            // list, which this inner class reads directly.
            checkView.setVisibility(selected.contains(data) ? View.VISIBLE : View.GONE);
        }
    }
}
