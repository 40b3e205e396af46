/*
 * Bottom-aligned share sheet that offers six SHARE_MEDIA targets and sends the current
 * UmengShareBean through Umeng's ShareAction. A caller gets the shared instance from getInstance()
 * and calls show(), which stores the bean and share API and adds the fragment; onCreateDialog then
 * builds the dialog and routes every item tap to onClick. A tap goes through share2, which checks
 * that the client is installed and may request storage permission, then shareContent builds a link
 * or image payload and starts the share with shareListener. The listener closes the sheet and
 * loading indicator, reports the outcome to the bean's callback and to Analytics, and on success
 * notifies the server.
 */
package com.selrovel.core.ui.UmengUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selrovel.core.R;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.request.ShareNewsRequest;
import com.selrovel.core.common.base.LifecycleActivity;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionCallback;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;
import com.selrovel.core.domain.base.BaseData;
import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ResourceUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.core.utils.a.EmuiChecker;
import com.selrovel.core.utils.b.CallerThrottle;

import cn.torvavel.news.analytics.Analytics;

import java.util.List;

public final class BottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "BottomDialogFragment";
    public static final int SHARE_CODE = 32;

    /**
     * Shared instance handed out by getInstance(); show() adds this stored instance rather than
     * the receiver, and onDestroy clears it.
     */
    private static  BottomDialogFragment instance = null;
    /**
     * Set in onCreateDialog and read again from getDialog() in onStart; dismissDialog closes it.
     */
    protected Dialog dialog;

    private Button closeButton;

    private LinearLayout friendLayout;//朋友圈

    private LinearLayout wechatLayout;

    private LinearLayout qqLayout;

    private LinearLayout spaceLayout;

    private LinearLayout sinaLayout;

    private LinearLayout dingdingLayout;


    /**
     * Set by show() from the activity; checkInstalled uses the application context when it is
     * still null.
     */
    private UMShareAPI shareApi;

    /**
     * Replaced on every showLoading call, so hideLoading only finishes the most recent indicator.
     */
    private LoadingIndicatorDialog loadingDialog;
    /**
     * Payload for the next share, stored by show(); share2, shareContent's callers, shareListener
     * and reportAnalytics all read this field.
     */
    private UmengShareBean shareBean;

    /**
     * Creates the instance lazily under a class lock, checking again inside the lock so two
     * threads cannot both create one; it stays until onDestroy clears it.
     */
    public static BottomDialogFragment getInstance() {
        if (null == instance) {
            synchronized (BottomDialogFragment.class) {
                if (null == instance) {
                    instance = new BottomDialogFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null makes BaseDialogFragment fall back to DialogFragment's default view; the
        // visible content is the dialog built in onCreateDialog.
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The BottomDialog style themes the AlertDialog; the layout is inflated without a parent
        // because builder.setView attaches it below.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);

        View view = View.inflate(getContext(), R.layout.module_core_dialog_bottom_layout, null);
        closeButton = view.findViewById(R.id.btn_dialog_close);
        friendLayout = view.findViewById(R.id.ll_module_core_me_friend);
        wechatLayout = view.findViewById(R.id.ll_module_core_me_wechat);
        qqLayout = view.findViewById(R.id.ll_module_core_me_qq);
        spaceLayout = view.findViewById(R.id.ll_module_core_me_space);
        sinaLayout = view.findViewById(R.id.ll_module_core_me_sina);
        dingdingLayout = view.findViewById(R.id.ll_module_core_me_dingding);

        ButterKnife.bind(this, view);
        // The close button and all six items share onClick, which tells them apart by view id.
        closeButton.setOnClickListener(this);


        friendLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        dingdingLayout.setOnClickListener(this);

        //调整各Item的宽度
        setItemWidth(wechatLayout);
        setItemWidth(friendLayout);
        setItemWidth(spaceLayout);

        setItemWidth(qqLayout);
        setItemWidth(sinaLayout);
        setItemWidth(dingdingLayout);
        builder.setView(view);
        dialog = builder.create();
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);

        // setupWindow reads dialog.getWindow(), so it must run after the dialog is created above.
        setupWindow();
        return dialog;
    }

    /**
     * Gives each item a fixed fraction of the screen's shorter side, so the width is the same in
     * portrait and landscape. Example: a short side of 1080 px gives 1080 * 0.18181819 ≈ 196.4,
     * cast down to 196 px. The cast needs each item's parent in the layout to be a RelativeLayout;
     * a null item is skipped.
     */
    private void setItemWidth(LinearLayout itemView) {
        if (itemView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
            params.width = (int) (AppUtils.getScreenShortSide() * 0.18181819f);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * set dialog style
     */
    private void setupWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Pins the window to the bottom edge and stretches it to full width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog, so this runs once its window exists and sets full
        // width with height wrapping the content.
        dialog = getDialog();
        if (dialog != null) {
            //Assigned to the width and height of the dialog box
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Stores the bean and a share API for this activity, then adds the shared instance under TAG
     * unless the activity is finishing or the instance is already added, so repeated calls do not
     * stack fragments. commitAllowingStateLoss lets the add go through even after the activity has
     * saved its state. The returned value is the shared instance, null if getInstance() was never
     * called.
     */
    public BottomDialogFragment show(AppCompatActivity activity, UmengShareBean shareBean) {
        FragmentManager manager = activity.getSupportFragmentManager();
        this.shareBean = shareBean;
        shareApi = UMShareAPI.get(activity);

        if (!activity.isFinishing()) {
            if (instance != null && !instance.isAdded()) {
                manager.beginTransaction().add(instance, TAG).commitAllowingStateLoss();
            }
        }
        return instance;
    }

    /**
     * Stamps the platform on the bean, then shares only when the target client is installed and
     * CallerThrottle does not block the call. On EMUI devices and for QQ or QZONE the share waits
     * for storage read and write permission; a denial only shows a toast, and onElse does nothing.
     * Any other case shares at once.
     */
    private void share2(SHARE_MEDIA platform) {
        if (shareBean != null) {
            shareBean.setPlatform(platform);
            if (checkInstalled(platform) && !CallerThrottle.isThrottledDefault()) {
                if (EmuiChecker.isEmui() || platform == SHARE_MEDIA.QZONE || platform == SHARE_MEDIA.QQ) {
                    // The top activity must implement PermissionRequester for this cast to
                    // succeed.
                    PermissionManager.get().request((PermissionRequester) AppUtils.getTopActivity(), new PermissionCallback() {

                        @Override
                        public void onGranted(boolean always) {
                            // The field is read when the permission result arrives, so a bean
                            // stored by a later show() call is the one shared.
                            if (shareBean != null) {
                                shareContent(platform, shareBean);
                            }
                        }

                        @Override
                        public void onElse(List<String> noGranted, List<String> neverAsk) {
                        }

                        @Override
                        public void onDenied(List<String> rejected) {
                            ToastUtils.show(AppUtils.getApplication(), "权限被拒绝");
                        }
                    }, Permission.STORAGE_READE, Permission.STORAGE_WRITE);
                } else {
                    if (shareBean != null) {
                        shareContent(platform, shareBean);
                    }
                }
            }
        }
    }

    /**
     * 分享内容
     *
     * @param platform
     */
    public void shareContent(SHARE_MEDIA platform, @NonNull UmengShareBean bean) {

        // A link share needs a non-empty target URL, otherwise nothing happens; a missing title,
        // thumbnail or description falls back to a fixed title, the ic_share icon and the
        // module_core_share_content_from string.
        if (!bean.isPicShare()) {
            if (!TextUtils.isEmpty(bean.getTargetUrl())) {
                UMWeb web = new UMWeb(bean.getTargetUrl());//连接地址

                if (!TextUtils.isEmpty(bean.getTitle())) {
                    web.setTitle(bean.getTitle());
                } else {
                    web.setTitle("看礼堂家，拿积分好礼");
                }//标题
                if (!TextUtils.isEmpty(bean.getImgUri())) {
                    String uri = bean.getImgUri();
                    // Drops the query string when it carries a w or width parameter, so the
                    // thumbnail loads from the bare image URL: "a.jpg?w=200" becomes "a.jpg". Any
                    // other query string is kept as is.
                    if (bean.getImgUri().contains("?w=")) {
                        uri = bean.getImgUri().split("[?]")[0];
                    }else if(bean.getImgUri().contains("?width=")){
                        uri = bean.getImgUri().split("[?]")[0];
                    }
                    web.setThumb(new UMImage(AppUtils.getContext(), uri));
                } else {
                    web.setThumb(new UMImage(AppUtils.getContext(), R.mipmap.ic_share));
                }  //缩略图

                if (!TextUtils.isEmpty(bean.getTextContent())) {
                    web.setDescription(bean.getTextContent());//描述
                } else {
                    web.setDescription(AppUtils.getContext().getString(R.string.module_core_share_content_from));//描述
                }

                // The indicator shown here stays up until shareListener's onResult, onError or
                // onCancel calls dismissAll.
                if (shareListener != null) {
                    showLoading();
                    //解决QQ回调问题
                    if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                        // QQ and QZONE report back through onActivityResult; registering
                        // ShareActivityCallback on the top LifecycleActivity forwards that result
                        // to UMShareAPI so shareListener fires. Any other activity type gets no
                        // forwarding.
                        if (AppUtils.getTopActivity() instanceof LifecycleActivity) {
                            ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(ShareActivityCallback.getInstance());
                        }
                    }
                    new ShareAction(AppUtils.getTopActivity()).setPlatform(platform)//传入平台
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                }
            }
        } else {
            // An image share builds its UMImage on a new thread, since buildImage can load a
            // bitmap from a resource; the indicator is posted to the UI thread only while the
            // fragment is attached. If the bean yields no image, nothing is shared and no
            // indicator appears.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final UMImage umImage = buildImage(bean);
                    if (umImage != null && shareListener != null) {
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoading();
                                }
                            });
                        }
                        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                            if (AppUtils.getTopActivity() instanceof LifecycleActivity) {
                                ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(ShareActivityCallback.getInstance());
                            }
                        }
                        // The ShareAction is built and started on this background thread.
                        new ShareAction(AppUtils.getTopActivity()).setPlatform(platform)//传入平台
                                .withMedia(umImage)
                                .setCallback(shareListener).share();
                    }
                }
            }).start();
        }

    }

    /**
     * Takes the first image source present, in order bitmap, image URI, then resource id, each
     * with SCALE compression. A bean with no bitmap, an empty URI and picId 0 gives null.
     */
    private UMImage buildImage(UmengShareBean bean) {
        UMImage umImage = null;
        //设置压缩格式
        if (bean.getBimtap() != null) {
            umImage = new UMImage(AppUtils.getContext(), bean.getBimtap());
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
        } else if (!TextUtils.isEmpty(bean.getImgUri())) {
            umImage = new UMImage(AppUtils.getContext(), bean.getImgUri());
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
        } else if (bean.getPicId() != 0) {
            umImage = new UMImage(AppUtils.getContext(), ResourceUtils.getBitmap(bean.getPicId()));
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
        }
        return umImage;
    }

    /**
     * Closes only the sheet; hideLoading handles the indicator.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Creates a fresh indicator on the current top activity and shows it only if that activity is
     * not destroyed.
     */
    public void showLoading() {
        Activity activity = AppUtils.getTopActivity();
        loadingDialog = new LoadingIndicatorDialog(activity);
        if (!activity.isDestroyed())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.finish();
        }
    }

    /**
     * Called from the close button, onStop, and shareListener's onResult, onError and onCancel, so
     * the sheet and any indicator both go away.
     */
    public void dismissAll() {
        dismissDialog();
        hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs whenever the host activity stops, which includes handing off to another app to
        // share.
        dismissAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (BottomDialogFragment.class) {
            // Only the stored instance clears the field, so destroying an older fragment does not
            // drop a newer shared instance.
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Taps that CallerThrottle blocks are ignored entirely, the close button included.
        if (!CallerThrottle.isThrottledDefault()) {
            int viewId = v.getId();
            if (viewId == R.id.btn_dialog_close) {
                dismissAll();
            } else if (viewId == R.id.ll_module_core_me_friend) {//朋友圈
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (viewId == R.id.ll_module_core_me_wechat) {//微信好友
                share2(SHARE_MEDIA.WEIXIN);
            } else if (viewId == R.id.ll_module_core_me_qq) {//qq
                share2(SHARE_MEDIA.QQ);
            } else if (viewId == R.id.ll_module_core_me_space) {//qq空间
                share2(SHARE_MEDIA.QZONE);
            } else if (viewId == R.id.ll_module_core_me_sina) {//sina
                share2(SHARE_MEDIA.SINA);
            } else if (viewId == R.id.ll_module_core_me_dingding) {//dingding
                share2(SHARE_MEDIA.DINGTALK);
            }
        }
    }

    /**
     * WEIXIN and WEIXIN_CIRCLE both check the WEIXIN client, QQ and QZONE both check QQ, and
     * DINGTALK checks by package name; a missing client shows a toast and returns false. SINA and
     * any other platform pass unchecked. On success it also hides any loading indicator.
     */
    private boolean checkInstalled(SHARE_MEDIA platform) {
        shareApi = shareApi == null ? UMShareAPI.get(AppUtils.getContext()) : shareApi;
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(AppUtils.getApplication(), "未安装微信客户端");
                return false;
            }
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.QQ)) {
                ToastUtils.show(AppUtils.getApplication(), "未安装QQ客户端");
                return false;
            }
        } else if (platform == SHARE_MEDIA.DINGTALK) {
            if (!AppInfoUtils.isAppInstalled("com.alibaba.android.rimet")) {
                ToastUtils.show(AppUtils.getApplication(), "未安装钉钉客户端");
                return false;
            }
        }
        hideLoading();
        return true;
    }

    /**
     * Used for both link and image shares. onStart does nothing; onResult and onError pass SUCCESS
     * or FAIL to the bean's callback when one is set and log Analytics with the outcome, while
     * onCancel only closes the UI without reporting.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissAll();
            ToastUtils.show(AppUtils.getApplication(), "分享成功");

            if (shareBean.getCallback() != null) {
                shareBean.getCallback().callback_ltj_js_reweet("SUCCESS");
            }
            // After Analytics, the article id (empty string when null) and target URL are sent
            // through ShareNewsRequest; the response body is ignored.
            reportAnalytics(platform, true);

            //上报服务器
            new ShareNewsRequest(new EmptyCallback<BaseData>() {
                @Override
                public void onSuccess(BaseData data) {
                    handleData(data);
                }

                public void handleData(BaseData data) {

                }
            }).setTag(this)
                    .exe(shareBean.getArticleId() != null ? shareBean.getArticleId() : "",
                            shareBean.getTargetUrl());
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            if (shareBean.getCallback() != null) {
                shareBean.getCallback().callback_ltj_js_reweet("FAIL");
            }
            reportAnalytics(media, false);

            ToastUtils.show(AppUtils.getApplication(), "分享失败");
            dismissAll();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            dismissAll();
        }
    };


    /**
     * Does nothing unless the bean carries an analytics bean. Each of the six platforms sets its
     * codes and display name; any other platform sends empty codes and names. The result flag
     * becomes the success field, and the platform name is used as both event detail and share
     * type.
     */
    private void reportAnalytics(SHARE_MEDIA platform, boolean result) {
        if (shareBean != null && shareBean.getAnalyticsBean() != null) {
            String EventCode = "";
            String umCode = "";
            String platName = "";
            String shareType = shareBean.getShareType();
            String eventOther = shareBean.getEventName();

            String eventName = "";
            if (platform == SHARE_MEDIA.WEIXIN) {
                EventCode = "A0022";
                umCode = "60003";
                platName = "微信";
                eventName = "微信分享；微信分享成功";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                EventCode = "A0022";
                umCode = "60004";
                platName = "朋友圈";
                eventName = "朋友圈分享；朋友圈分享成功";
            } else if (platform == SHARE_MEDIA.QQ) {
                EventCode = "A0022";
                umCode = "800020";
                platName = "QQ";
                eventName = "QQ分享；QQ分享成功";
            } else if (platform == SHARE_MEDIA.SINA) {
                EventCode = "A0022";
                umCode = "60001";
                platName = "微博";
                eventName = "微博分享；微博分享成功";
            } else if (platform == SHARE_MEDIA.QZONE) {
                EventCode = "A0022";
                umCode = "800019";
                platName = "QQ空间";
                eventName = "QQ空间分享；QQ空间分享成功";
            } else if (platform == SHARE_MEDIA.DINGTALK) {
                EventCode = "A0022";
                umCode = "800032";
                platName = "钉钉";
                eventName = "钉钉分享；钉钉分享成功";
            }
            Analytics.newBuilder(getContext(),EventCode,umCode,eventOther,false)
                    .setEventName(eventName)
                    .setObjectId(shareBean.getAnalyticsBean().getObjectID())
                    .setObjectName(shareBean.getAnalyticsBean().getObjectName())
                    .setObjectType(shareBean.getAnalyticsBean().getObjectType())
                    .setClassifyId(shareBean.getAnalyticsBean().getClassifyID())
                    .setClassifyName(shareBean.getAnalyticsBean().getClassifyName())
                    .setPageType(shareBean.getAnalyticsBean().getPageType())
                    .setOtherInfo(shareBean.getAnalyticsBean().getOtherInfo())
                    .setSelfObjectId(shareBean.getAnalyticsBean().getSelfobjectID())
                    .setSuccess(result)
                    .setEventDetail(platName)
                    .putNewsId(shareBean.getAnalyticsBean().getObjectID())
                    .putSelfNewsId(shareBean.getArticleId())
                    .putNewsTitle(shareBean.getTitle())
                    .putSelfChannelId(shareBean.getAnalyticsBean().getClassifyID())
                    .putChannelName(shareBean.getAnalyticsBean().getClassifyName())
                    .putPageType(shareBean.getAnalyticsBean().getPageType())
                    .putShareType(platName)
                    .putShareClass(shareType)
                    .putShareContentTitle(shareBean.getTitle())
                    .putShareContentId(shareBean.getShareContentID())
                    .build().send();
        }
    }
}
