/*
 * Collects feedback text and up to three images, then hands them to the presenter for submission.
 * The items list is shared with the grid adapter. Images are inserted at the front, and one
 * placeholder add item sits at the end until the limit is reached, when it is removed. Picking
 * images goes through a storage permission check and a media selection screen, whose result comes
 * back to onActivityResult. The presenter reports back through the View2 callbacks, which show
 * toasts, flag a failed image or close the activity on success.
 */
package cn.torvavel.news.user.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zbjt.litangjia.R;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.torvavel.news.analytics.Analytics;

public class FeedbackFragment extends Fragment implements TextWatcher,
        View.OnClickListener, FeedbackUploadImageAdapter.ImageActionListener,
        FeedbackContract.View2 {

    /**
     * Enforced on the input through a length filter and shown in the counter text.
     */
    private static final int MAX_LENGTH = 500;
    /**
     * Counts images only; the add placeholder is not included.
     */
    private static final int MAX_IMAGES = 3;
    private static final int REQUEST_SELECT_MEDIA = 100;
    private static final int REQUEST_PERMISSION = 101;
    private static final int IMAGE_COLUMNS = 3;

    @BindView(R.id.feedback_input_view)
    EditText mInputFeedbackView;
    @BindView(R.id.feedback_input_count)
    TextView mInputCountView;
    @BindView(R.id.feedback_image_recyclerView)
    RecyclerView mRecyclerView;

    private FeedbackUploadImageAdapter adapter;
    private List<FeedbackItem> items;
    /**
     * The single placeholder instance, kept so it can be found, removed and re-added by identity.
     */
    private FeedbackItem addItem;
    private Unbinder unbinder;
    /**
     * Set by the presenter's constructor through setPresenter; onClick and onDestroyView assume it
     * is non-null.
     */
    private FeedbackContract.Presenter presenter;
    private LoadingIndicatorDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(cn.torvavel.news.user.R.layout.module_user_fragment_feedback, container, false);
        // The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initInputView();
        initImageList();
        loadingDialog = new LoadingIndicatorDialog(getActivity());
        return view;
    }

    private void initInputView() {
        mInputFeedbackView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mInputFeedbackView.addTextChangedListener(this);
        // Starts the counter at 0/500 before any text is typed.
        mInputCountView.setText(String.format(Locale.getDefault(), "%d/%d", 0, MAX_LENGTH));
    }

    private void initImageList() {
        items = new ArrayList<>();
        addItem = new FeedbackItem();
        // With only the placeholder, the grid shows a single add cell.
        items.add(addItem);
        adapter = new FeedbackUploadImageAdapter(items, this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), IMAGE_COLUMNS));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // Example: after 12 characters are typed the counter reads 12/500; the length filter
            // keeps the count at most 500.
            mInputCountView.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), MAX_LENGTH));
        }
    }

    @Override
    public void openAlbum() {
        // Without read access, the picker is deferred to onRequestPermissionsResult, which opens
        // it once the grant comes back.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            Bundle bundle = new Bundle();
            // Remaining slots: the size minus the placeholder is the image count. With one image
            // and the add item, size 2 gives 3 - 1 = 2.
            bundle.putInt("max_num", MAX_IMAGES - (items.size() - 1));
            Router.with(this).setExtras(bundle).toPathForResult("/core/MediaSelectActivity", REQUEST_SELECT_MEDIA);
        }
    }

    @Override
    public void removeImage(int position) {
        // position is the index captured when the cell was bound; every change here is followed by
        // notifyDataSetChanged, so cells are rebound with fresh indexes.
        items.remove(position);
        // Re-adds the placeholder at the end once below the limit. Example: with three images and
        // no add item, removing one leaves size 2, so the add item returns and size is 3.
        if ((items.size() < MAX_IMAGES) && !items.contains(addItem)) {
            items.add(addItem);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @io.reactivex.annotations.NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grant array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Bundle bundle = new Bundle();
                bundle.putInt("max_num", MAX_IMAGES - (items.size() - 1));
                Router.with(this).setExtras(bundle).toPathForResult("/core/MediaSelectActivity", REQUEST_SELECT_MEDIA);
            } else {
                Toast.makeText(AppUtils.getApplication(), "您没有读取文件的权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks that carry data are handled; a cancelled picker changes nothing.
        if (requestCode == REQUEST_SELECT_MEDIA && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns its selection as a parcelable list under this key.
            ArrayList<MediaEntity> entities = data.getParcelableArrayListExtra("key_data");
            for (MediaEntity entity : entities) {
                addImage(getImagePath(entity));
            }
        }
    }

    private void addImage(String path) {
        ImageItem item = new ImageItem();
        item.localPath = path;
        // Inserting at index 0 keeps the add placeholder last.
        items.add(0, item);
        adapter.notifyDataSetChanged();
        // The limit check counts the placeholder: three images plus the add item make size 4, so
        // the add item is dropped and the grid holds only the three images.
        if (items.size() >= MAX_IMAGES + 1) {
            items.remove(addItem);
            adapter.notifyDataSetChanged();
        }
    }

    private String getImagePath(MediaEntity entity) {
        return entity.getPath();
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when CallerThrottle.isThrottledDefault returns false.
        if (!CallerThrottle.isThrottledDefault()) {
            String feedbackContent = mInputFeedbackView.getText().toString();
            // Empty text stops the submission with a prompt; images alone are not enough.
            if (TextUtils.isEmpty(feedbackContent)) {
                Toast.makeText(AppUtils.getApplication(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.hideKeyboard(mInputCountView);
                // The whole items list goes to the presenter, so the uploader receives the plain
                // add placeholder as well as ImageItem entries while the limit is not reached.
                presenter.submit(feedbackContent, items);
                (Analytics.newBuilder(getContext(), "700030", "700030", "AppTabClick", false)).setEventName("点击发送按钮，发送“意见反馈”")
                        .setPageType("意见反馈页")
                        .putPageType("用户中心页")
                        .putClickTabName("意见反馈")
                        .build().send();
            }

        }
    }

    @Override
    public void onSubmitSuccess(String success) {
        Toast.makeText(AppUtils.getApplication(), "反馈信息成功!", Toast.LENGTH_SHORT).show();
        // Finishing the activity ends the screen; the presenter calls hideLoading right after this
        // returns.
        getActivity().finish();
    }

    @Override
    public void onSubmitFailed(Throwable e) {
        // An image upload error carries the failing path, so only that cell gets the failed tip;
        // any other error gets a generic message.
        if (e instanceof UploadImageException) {
            markImageFailed(((UploadImageException) e).imagePath);
            Toast.makeText(AppUtils.getApplication(), "图片上传失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppUtils.getApplication(), "反馈信息失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Dismissing first means a repeated call leaves a single shown dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    // Flags the image item with the given path as failed so its tip is shown
    private void markImageFailed(final String path) {
        // fromIterable walks the list on the calling thread; each ImageItem whose localPath equals
        // path is flagged, duplicates included.
        Observable.fromIterable(items).filter(new Predicate<FeedbackItem>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull FeedbackItem item) throws Exception {
                return item instanceof ImageItem;
            }
        }).filter(new Predicate<FeedbackItem>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull FeedbackItem item) throws Exception {
                return TextUtils.equals(((ImageItem) item).localPath, path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FeedbackItem>() {
            @Override
            public void accept(FeedbackItem item) throws Exception {
                ((ImageItem) item).state = -1;
                // State -1 is what ImageViewHolder.bind reads to show the tip; the full refresh
                // rebinds every cell.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released first. Then any pending submission is disposed, so its callbacks
        // never reach this torn-down fragment, and its loading dialog is closed here.
        unbinder.unbind();
        presenter.execute();
        loadingDialog.dismiss();
    }
}
