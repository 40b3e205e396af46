/*
 * Each page the pager shows, the first one included, is flagged true by its index in the map the
 * caller passed. Flags already in that map are kept, and finish() attaches the whole map. The
 * download button hands the current page's URL to ImageDownloader on the shared scheduler and
 * shows the saved path or a failure message as a toast.
 */
package com.selrovel.core.utils.webjs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.ui.widget.photoview.HackyViewPager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ImageDownloader;
import com.selrovel.core.utils.ImageLoadScheduler;
import com.selrovel.core.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * 网页图片的大图浏览（extras image_urls、image_index、image_srcs）。看过的图记为已换原图，
 * 返回时以结果 1 和 extra "map" 交回网页。
 */
public class ImageBrowseActivity extends BaseActivity {

    HackyViewPager mPager;
    TextView indicator;

    /**
     * Never null after onCreate: a missing extra becomes an empty array, which gives an empty
     * pager.
     */
    private String[] urls;
    /**
     * A map passed in keeps its earlier entries; this class only adds true values.
     */
    private SerializableHashMap viewed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_core_activity_image_browse);
        ButterKnife.bind(this);
        urls = getIntent().getStringArrayExtra("image_urls");
        if (urls == null) urls = new String[0];
        // The cast needs the extra to be a SerializableHashMap; any other Serializable throws
        // ClassCastException here.
        viewed = (SerializableHashMap) getIntent().getSerializableExtra("image_srcs");
        if (viewed == null) viewed = new SerializableHashMap();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the ImageView itself, so comparing identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Each call creates a new ImageView loaded by Glide; destroyItem removes it again.
                GlideHelper.with(image).load(urls[position]).apply(GlideOptions.getPrimaryOptions()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        mPager.setCurrentItem(index, false);
        // Called directly because no page-change event comes when the index is already the current
        // page, such as 0; a second call for the same index only repeats the label and the flag.
        showPage(index);
    }

    private void showPage(int position) {
        // Guards positions out of range: image_index 5 with 3 URLs sets no label and marks
        // nothing.
        if (position < 0 || position >= urls.length) return;
        // Example: position 0 of 3 shows "1/3".
        indicator.setText((position + 1) + "/" + urls.length);
        viewed.getMap().put(position, true);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_download && urls.length > 0) {
            ImageDownloader.get().setScheduler(ImageLoadScheduler.get())
                    .setLoadCallback(new ImageDownloader.LoadCallback() {
                        @Override
                        public void onLoading(int progress) {
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            ToastUtils.show(AppUtils.getContext(), "图片已保存到" + filePath);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(AppUtils.getContext(), "保存失败");
                        }
                    }).download(urls[mPager.getCurrentItem()]);
        }
    }

    @Override
    public void finish() {
        // Every exit through finish, back included, returns code 1 with the map, so the caller
        // always gets the flags.
        setResult(1, new Intent().putExtra("map", viewed));
        super.finish();
    }
}
