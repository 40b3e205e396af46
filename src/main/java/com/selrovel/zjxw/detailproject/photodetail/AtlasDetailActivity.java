/*
 * Photo-album article screen. The id comes from the "id" extra or the URI query, and ArticleDetail
 * fetches the article while a loading view covers the pager. bindDraft fills the title, source,
 * author, comment badge and like/collect state, then sets a pager over the album images. The
 * images list is shared by the pager adapter, the page listener and the save action, and each
 * checks it for null. Selecting a page shows its 1-based index and caption, and the download
 * button copies the current image from Glide into the app's pictures directory.
 */
package com.selrovel.zjxw.detailproject.photodetail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.ui.widget.photoview.HackyViewPager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ArticleDetail;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.nomaldetail.ArticleActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 图集详情: 左右滑动看图，下方标题、序号和每张图的说明，底部评论栏. Opened with the article id ("id" extra or query).
 */
public class AtlasDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    FitWindowsFrameLayout mContainer;
    HackyViewPager mViewPager;
    TextView mTvTitle;
    TextView mTvIndex;
    TextView mTvTottleNum;
    TextView mTvContent;
    TextView mTvCommentsNum;
    RelativeLayout mFloorBar;
    LinearLayout mContainerBottom;
    RelativeLayout mLyContainer;
    FrameLayout mFyContainer;
    TextView mTvSource;
    TextView mTvName;
    FrameLayout mView;
    ScrollView mScrollView;
    LinearLayout mBottomContainer;
    ImageView mMenuPrised;
    TextView mTvComment;
    ImageView mMenuComment;
    ImageView mMenuSetting;

    /**
     * Extra first, otherwise the deep link's id query parameter. It is used for requests, extras
     * and the saved file name.
     */
    private String articleId;
    /**
     * Null until the first successful fetch. onClick ignores every tap while it is null.
     */
    private DraftDetailBean draft;
    /**
     * Album images of the loaded article. It may be null, and every reader checks for that.
     */
    private List<DraftDetailBean.ArticleBean.AlbumImageListBean> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_atlas);
        ButterKnife.bind(this);
        // Registered before any adapter exists. Page changes then update the index and caption
        // from the images field.
        mViewPager.addOnPageChangeListener(this);
        loadData();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    private void loadData() {
        new ArticleDetail(new EmptyLifecycleCallback<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean data) {
                // A null body or a missing article shows the withdrawn page instead of the album.
                if (data == null || data.getArticle() == null) {
                    //稿件已撤稿
                    ArticleActions.showWithdrawn(AtlasDetailActivity.this, mView);
                    return;
                }
                bindDraft(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(mViewPager)).exe(articleId);
    }


    private void bindDraft(DraftDetailBean data) {
        draft = data;
        DraftDetailBean.ArticleBean article = data.getArticle();
        // Every successful bind is recorded. This screen fetches only once, from onCreate.
        ArticleActions.markRead(article);
        images = article.getAlbum_image_list();
        mTvTitle.setText(article.getTitle());
        mTvSource.setText(article.getSource());
        mTvName.setText(article.getAuthor());
        int count = article.getComment_count();
        mTvCommentsNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Badge cap: 100000 shows 99999+, and 0 hides the badge.
        mTvCommentsNum.setText(count > 99999 ? "99999+" : String.valueOf(count));
        mMenuPrised.setSelected(article.isLiked());
        mMenuSetting.setSelected(article.isFollowed());
        // Total shown beside the index, e.g. "/12". A null list shows "/0".
        mTvTottleNum.setText("/" + (images == null ? 0 : images.size()));
        mViewPager.setAdapter(new AtlasAdapter());
        // Setting an adapter does not fire onPageSelected for page 0, so the first image's index
        // and caption are filled by hand.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // An empty or null album leaves the index and caption as they are, avoiding get(0) on
        // nothing.
        if (images == null || images.isEmpty()) return;
        // The pager position is 0-based, so page 0 shows 1 next to the total.
        mTvIndex.setText(String.valueOf(position + 1));
        mTvContent.setText(images.get(position).getDescription());
        // Resets the caption's scroll so a long description from the previous page does not leave
        // the new one scrolled down.
        mScrollView.scrollTo(0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onClick(View v) {
        if (draft == null) return;
        final DraftDetailBean.ArticleBean article = draft.getArticle();
        int id = v.getId();
        // Opens the comment input with no reply target (null) for this article.
        if (id == R.id.tv_comment) {
            CommentWindowDialog.newInstance(new CommentDialogBean(articleId, null))
                    .show(getSupportFragmentManager(), "CommentWindowDialog");
        } else if (id == R.id.menu_comment) {
            // Same extras as the other screens send to the comment page: article id, title and
            // url.
            Bundle bundle = new Bundle();
            bundle.putString("id", articleId);
            bundle.putString("title", article.getTitle());
            bundle.putString("url", article.getUrl());
            Router.with(this).setExtras(bundle).toPath("/detail/CommentActivity");
        } else if (id == R.id.menu_prised) {
            // Uses the shared helpers, so the bean and button change only after the server
            // confirms.
            ArticleActions.like(this, articleId, article, mMenuPrised);
        } else if (id == R.id.menu_setting) {
            ArticleActions.toggleCollect(this, articleId, article, mMenuSetting);
        } else if (id == R.id.iv_share) {
            // The share text is the caption of the image on screen at tap time, not the article
            // summary.
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(article.getTitle())
                    .setTextContent(mTvContent.getText().toString())
                    .setTargetUrl(article.getUrl())
                    .setArticleId(articleId));
        } else if (id == R.id.iv_top_download) {
            saveCurrentImage();
        }
    }

    /**
     * 保存当前图片到相册目录
     */
    private void saveCurrentImage() {
        // Nothing to save for an empty album.
        if (images == null || images.isEmpty()) return;
        // The index is captured before the asynchronous load, so the file name matches the
        // requested image even if the user swipes meanwhile.
        final int index = mViewPager.getCurrentItem();
        // asFile() makes Glide hand over its local file for the URL, which is then copied.
        Glide.with(this).asFile().load(images.get(index).getImage_url()).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // App-specific external pictures directory, which is removed with the app.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Named id_page. For example, article 123 at index 0 gives 123_1.jpg, and saving
                // the same page again overwrites that file.
                File out = new File(dir, articleId + "_" + (index + 1) + ".jpg");
                // try-with-resources closes both streams even when the copy fails.
                try (InputStream in = new FileInputStream(resource); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at end of file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                    ToastUtils.show(AppUtils.getContext(), "图片已保存");
                } catch (IOException e) {
                    // Any I/O failure during the copy only shows a failure toast, and no error is
                    // rethrown.
                    ToastUtils.show(AppUtils.getContext(), "图片保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide could not provide the file, so the same failure toast is shown.
                ToastUtils.show(AppUtils.getContext(), "图片保存失败");
            }
        });
    }

    /**
     * Reads the images field live, so getCount is 0 for a null list.
     */
    private class AtlasAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView for each page. FIT_CENTER shows the whole image without cropping.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideHelper.with(image).load(images.get(position).getImage_url()).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same ImageView that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
