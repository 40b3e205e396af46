/*
 * Shares a web page or an image to a social platform through the Umeng SDK and reports the
 * outcome. share3 picks the share parameters, merging in a bean stored in KeyValueStore, then
 * either opens the bottom share dialog or builds a UMWeb or UMImage and passes it to shareWeb or
 * shareImage. For QQ and QZone it first asks for storage permission when checks are required. Both
 * share methods show a loading dialog and attach shareListener, which tracks analytics, notifies
 * the bean's callback and reports successful shares to the server. Every later callback reads the
 * shareBean field, so share3 must run first on an instance.
 */
package com.selrovel.core.ui.UmengUtils;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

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
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ResourceUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.core.utils.permission.PermissionUtils;

import cn.torvavel.news.analytics.Analytics;

import java.util.List;

/**
 * 友盟分享资源封装
 */
public final class UmengShareHelper {
    /**
     * Bean of the current share, set by share3 and read by the permission callbacks, the image
     * thread, shareListener and trackShareResult.
     */
    private UmengShareBean shareBean;
    /**
     * Latest loading dialog; showLoading replaces it on each call, and dismissLoading or the
     * destroy callback closes it.
     */
    private LoadingIndicatorDialog loadingDialog;
    /**
     * Taken from the top activity when the instance is created; used only for client install
     * checks.
     */
    private UMShareAPI shareApi = UMShareAPI.get(AppUtils.getTopActivity());

    private UmengShareHelper() {
    }

    /**
     * Returns a new instance on every call rather than a shared one, so each share keeps its own
     * bean and dialog.
     */
    public static UmengShareHelper getInstance() {
        return new UmengShareHelper();
    }

    /**
     * 回传分享结果
     *
     * @param platform
     * @param isSuccess
     */
    private void trackShareResult(SHARE_MEDIA platform, boolean isSuccess) {

        // No analytics is sent without an analytics bean.
        if (shareBean == null || shareBean.getAnalyticsBean() == null) {
            return;
        }

        String moduleId = "";//模块id
        String eventId = "";//事件id
        String shareType = shareBean.getShareType();//分享内容类型
        String eventName = shareBean.getEventName();//事件分类

        String shareResultDetail = "";//分享结果明细;分享方式+分享结果（例如：微信分享成功）
        String shareWayDetail = "";//分享方式

        // Each listed platform gets module code A0022 with its own event code and labels; any
        // other platform keeps the initial values and is still sent.
        if (platform == SHARE_MEDIA.WEIXIN) {
            moduleId = "A0022";
            eventId = "60003";
            shareWayDetail = "微信";
            shareResultDetail = "微信分享；微信分享成功";

        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            moduleId = "A0022";
            eventId = "60004";
            shareWayDetail = "朋友圈";
            shareResultDetail = "朋友圈分享；朋友圈分享成功";

        } else if (platform == SHARE_MEDIA.QQ) {
            moduleId = "A0022";
            eventId = "800020";
            shareWayDetail = "QQ";
            shareResultDetail = "QQ分享；QQ分享成功";

        } else if (platform == SHARE_MEDIA.SINA) {
            moduleId = "A0022";
            eventId = "60001";
            shareWayDetail = "微博";
            shareResultDetail = "微博分享；微博分享成功";

        } else if (platform == SHARE_MEDIA.QZONE) {
            moduleId = "A0022";
            eventId = "800019";
            shareWayDetail = "QQ空间";
            shareResultDetail = "QQ空间分享；QQ空间分享成功";
        } else if (platform == SHARE_MEDIA.DINGTALK) {
            moduleId = "A0022";
            eventId = "800032";
            shareWayDetail = "钉钉";
            shareResultDetail = "钉钉分享；钉钉分享成功";
        }

        // Object and channel fields come from the analytics bean, while the news title, article id
        // and share content id come from the share bean itself.
        Analytics.newBuilder(AppUtils.getContext(), moduleId, eventId, eventName, false)

                .setEventName(shareResultDetail)//事件名称
                .setObjectId(shareBean.getAnalyticsBean().getObjectID())//对象id
                .setObjectName(shareBean.getAnalyticsBean().getObjectName())//对象名称
                .setObjectType(shareBean.getAnalyticsBean().getObjectType())//对象类别
                .setClassifyId(shareBean.getAnalyticsBean().getClassifyID())//板块id
                .setClassifyName(shareBean.getAnalyticsBean().getClassifyName())//板块名称
                .setPageType(shareBean.getAnalyticsBean().getPageType())//页面分类
                .setOtherInfo(shareBean.getAnalyticsBean().getOtherInfo())//other提供者
                .setSelfObjectId(shareBean.getAnalyticsBean().getSelfobjectID())//扩展字段，只在app中
                .setEventDetail(shareWayDetail)//事件具体参数;分享方式（微信、朋友圈、QQ等）
                .setSuccess(isSuccess)//访问结果

                .putNewsId(shareBean.getAnalyticsBean().getObjectID())//分享的新闻id
                .putSelfNewsId(shareBean.getArticleId())//稿件uuid
                .putNewsTitle(shareBean.getTitle())//上传分享的新闻标题
                .putSelfChannelId(shareBean.getAnalyticsBean().getClassifyID())//当前栏目id
                .putChannelName(shareBean.getAnalyticsBean().getClassifyName())//当前栏目名称
                .putPageType(shareBean.getAnalyticsBean().getPageType())//页面分类（来自哪个页面）

                .putShareType(shareWayDetail)//分享方式（微信、朋友圈、QQ等）
                .putShareClass(shareType)//分享内容类型
                .putShareContentTitle(shareBean.getTitle())//分享内容标题
                .putShareContentId(shareBean.getShareContentID())//分享内容id
                .build()
                .send();
    }

    /**
     * 分享处理
     *
     * @param shareBean
     */
    public void share3(final UmengShareBean shareBean) {
        // A valid bean stored under ltj_js_share_bean takes priority. With a caller bean, only the
        // image URI, picture flag, text, title and target URL are copied from the stored one, so
        // the caller's platform, callback and analytics data are kept; with no caller bean the
        // stored bean is used whole.
        UmengShareBean kvBean = (UmengShareBean) KeyValueStore.getInstance().get("ltj_js_share_bean");
        UmengShareBean useBean;
        if (isShareBeanValid(kvBean)) {
            if (shareBean == null) {
                useBean = kvBean;
            } else {
                shareBean
                        .setImgUri(kvBean.getImgUri())
                        .setPicShare(kvBean.isPicShare())
                        .setTextContent(kvBean.getTextContent())
                        .setTitle(kvBean.getTitle())
                        .setTargetUrl(kvBean.getTargetUrl());
                useBean = shareBean;
            }
        } else {
            //分享参数无效，检查当前分享Bean可用性
            useBean = shareBean;
        }

        // Nothing happens when neither bean is available.
        if (useBean == null || shareListener == null) {
            return;
        }
        // An empty target URL is replaced with a fixed default before the bean is stored and used.
        if (TextUtils.isEmpty(useBean.getTargetUrl())) {
            useBean.setTargetUrl("http://www.share.example/");
        }
        this.shareBean = useBean;
        //根据分享渠道分类 网页和图片
        if (useBean.getPlatform() == SHARE_MEDIA.MORE) {
            BottomDialogFragment.getInstance().show((AppCompatActivity) AppUtils.getTopActivity(), useBean);
        } else if (useBean.isSingle()) {
            // Stops when the WeChat, QQ or DingTalk client is missing; checkAppInstalled has
            // already shown the toast.
            if (!checkAppInstalled(useBean.getPlatform())) {
                return;
            }
            if (!useBean.isPicShare()) {
                final UMWeb web = buildWeb(useBean);
                // Storage permissions are requested only for QQ and QZone and only when
                // PermissionUtils says checks are required; the cast needs the top activity to be
                // a PermissionRequester. A denial shows a toast and shares nothing.
                if (PermissionUtils.isCheckRequired()) {
                    if (useBean.getPlatform() == SHARE_MEDIA.QZONE
                            || useBean.getPlatform() == SHARE_MEDIA.QQ) {
                        PermissionManager.getInstance().request((PermissionRequester) AppUtils.getTopActivity(),
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted(boolean isAllGranted) {
                                        // Reads the field rather than useBean; both hold the same
                                        // bean unless share3 runs again on this instance before
                                        // the grant arrives.
                                        shareWeb(UmengShareHelper.this.shareBean, web);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.show(AppUtils.getContext(), AppUtils.getContext().getString(R.string.module_core_tip_permission_denied));
                                    }

                                    @Override
                                    public void onElse(List<String> permissionsFailure, List<String> permissionsSuccess) {
                                    }
                                },
                                Permission.STORAGE_READE,
                                Permission.STORAGE_WRITE);
                    } else {
                        //目前限定QQ、QQ空间需要在此检测存储权限，微信无
                        shareWeb(useBean, web);
                    }
                } else {
                    shareWeb(useBean, web);
                }
            } else {
                //分享图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // May be null when the bean has no bitmap, image URI or picture id.
                        final UMImage image = buildImage(UmengShareHelper.this.shareBean);
                        if (PermissionUtils.isCheckRequired()) {
                            if (UmengShareHelper.this.shareBean.getPlatform() == SHARE_MEDIA.QZONE
                                    || UmengShareHelper.this.shareBean.getPlatform() == SHARE_MEDIA.QQ) {
                                PermissionManager.getInstance().request((PermissionRequester) AppUtils.getTopActivity(),
                                        new PermissionCallback() {
                                            @Override
                                            public void onGranted(boolean isAllGranted) {
                                                shareImage(UmengShareHelper.this.shareBean, image);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtils.show(AppUtils.getContext(), AppUtils.getContext().getString(R.string.module_core_tip_permission_denied));
                                            }

                                            @Override
                                            public void onElse(List<String> permissionsFailure, List<String> permissionsSuccess) {
                                            }
                                        },
                                        Permission.STORAGE_READE,
                                        Permission.STORAGE_WRITE);
                            } else {
                                //目前限定QQ、QQ空间需要在此检测存储权限，微信无
                                shareImage(UmengShareHelper.this.shareBean, image);
                            }
                        } else {
                            shareImage(UmengShareHelper.this.shareBean, image);
                        }
                    }
                }).start();
            }
        } else {
            BottomDialogFragment.getInstance().show((AppCompatActivity) AppUtils.getTopActivity(), useBean);
        }
    }

    /**
     * 检测分享Bean对象的可用性
     *
     * @param kvBean
     * @return
     */
    private boolean isShareBeanValid(UmengShareBean kvBean) {
        // A stored bean is usable when a picture share has an image URI, or a web share has both a
        // target URL and a title. A web bean with a title but an empty URL is rejected, and share3
        // then uses the caller's bean alone.
        if (kvBean == null) {
            return false;
        } else if (!kvBean.isPicShare()
                && (TextUtils.isEmpty(kvBean.getTargetUrl())
                || TextUtils.isEmpty(kvBean.getTitle()))) {
            return false;
        } else if (kvBean.isPicShare() && TextUtils.isEmpty(kvBean.getImgUri())) {
            return false;
        }
        return true;
    }

    /**
     * 网页分享
     *
     * @param bean
     * @param web
     */
    private void shareWeb(final UmengShareBean bean, final UMWeb web) {
        // Reached on the UI thread, either from share3 directly or from the permission callback.
        showLoading();
        // Besides ShareActivityCallback, a one-shot callback closes the loading dialog if the
        // activity is destroyed before the SDK reports back, then unregisters itself. A new one is
        // added on every share.
        if (AppUtils.getTopActivity() instanceof LifecycleActivity) {
            ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(ShareActivityCallback.getInstance());
            ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(new LifecycleActivity.LifecycleCallback() {
                @Override
                public void onActivityDestroyed(LifecycleActivity activity) {
                    super.onActivityDestroyed(activity);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    activity.unregisterActivityCallbacks(this);
                }
            });
        }
        // The outcome arrives in shareListener.
        new ShareAction(AppUtils.getTopActivity()).setPlatform(bean.getPlatform())
                .withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 图片分享
     *
     * @param bean  分享入参Bean
     * @param image 分享图片对象
     */
    private void shareImage(final UmengShareBean bean, final UMImage image) {
        Activity activity = AppUtils.getTopActivity();
        // With no top activity the image is not shared and nothing is shown.
        if (activity != null) {
            // Posts to the UI thread because this method is reached from the background image
            // thread, and the dialog and ShareAction run on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    if (AppUtils.getTopActivity() instanceof LifecycleActivity) {
                        ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(ShareActivityCallback.getInstance());
                        ((LifecycleActivity) AppUtils.getTopActivity()).registerActivityCallbacks(new LifecycleActivity.LifecycleCallback() {
                            @Override
                            public void onActivityDestroyed(LifecycleActivity activity) {
                                super.onActivityDestroyed(activity);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                activity.unregisterActivityCallbacks(this);
                            }
                        });
                    }
                    new ShareAction(AppUtils.getTopActivity()).setPlatform(bean.getPlatform())
                            .withMedia(image).setCallback(shareListener).share();
                }
            });
        }
    }

    /**
     * 组装分享网页
     *
     * @param bean
     * @return
     */
    private UMWeb buildWeb(UmengShareBean bean) {
        // A missing title, thumbnail or description falls back to a default title, the ic_share
        // icon or the share_content_from string.
        UMWeb web = new UMWeb(bean.getTargetUrl());
        if (!TextUtils.isEmpty(bean.getTitle())) {
            web.setTitle(bean.getTitle());
        } else {
            web.setTitle("看礼堂家，拿积分好礼");
        }
        if (!TextUtils.isEmpty(bean.getImgUri())) {
            String imgUri;
            // A resize query is stripped from the thumbnail URL: img.jpg?w=200 becomes img.jpg.
            // Only a query starting with w= or width= counts, so img.jpg?a=1&w=200 is kept whole.
            if (!bean.getImgUri().contains("?w=") && !bean.getImgUri().contains("?width=")) {
                imgUri = bean.getImgUri();
            } else {
                imgUri = bean.getImgUri().split("[?]")[0];
            }

            web.setThumb(new UMImage(AppUtils.getContext(), imgUri));
        } else {
            web.setThumb(new UMImage(AppUtils.getContext(), R.mipmap.ic_share));
        }
        if (!TextUtils.isEmpty(bean.getTextContent())) {
            web.setDescription(bean.getTextContent());
        } else {
            web.setDescription(AppUtils.getString2(R.string.module_core_share_content_from));
        }
        return web;
    }

    /**
     * 组装分享图片
     *
     * @param bean
     */
    private UMImage buildImage(UmengShareBean bean) {
        // Sources are tried in the order bitmap, image URI, resource id; the first one present is
        // used with SCALE compression. With none, null is returned.
        UMImage image = null;
        if (bean.getBimtap() != null) {
            image = new UMImage(AppUtils.getContext(), bean.getBimtap());
            image.compressStyle = UMImage.CompressStyle.SCALE;
        } else if (!TextUtils.isEmpty(bean.getImgUri())) {
            image = new UMImage(AppUtils.getContext(), bean.getImgUri());
            image.compressStyle = UMImage.CompressStyle.SCALE;
        } else if (bean.getPicId() != 0) {
            image = new UMImage(AppUtils.getContext(), ResourceUtils.getBitmap(bean.getPicId()));
            image.compressStyle = UMImage.CompressStyle.SCALE;
        }
        return image;
    }

    private void showLoading() {
         Activity activity = AppUtils.getTopActivity();
        // A fresh dialog is created on every call and shown only if the activity is not destroyed.
        loadingDialog = new LoadingIndicatorDialog(activity);

        if (!activity.isDestroyed()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // On success the order is: track, close the dialog, toast, report SUCCESS to the
            // bean's callback, then send the article id (empty when absent) and target URL with
            // ShareNewsRequest, whose reply is ignored.
            trackShareResult(share_media, true);
            dismissLoading();
            ToastUtils.show(AppUtils.getContext(), AppUtils.getContext().getString(R.string.module_core_share_success));
            if (shareBean.getCallback() != null) {
                shareBean.getCallback().callback_ltj_js_reweet("SUCCESS");
            }

            new ShareNewsRequest(new EmptyCallback<BaseData>() {
                @Override
                public void onSuccess(BaseData baseData) {
                    onData(baseData);
                }

                public void onData(BaseData baseData) {
                }

            }).setTag(this)
                    .exe(shareBean.getArticleId() != null ? shareBean.getArticleId() : "", shareBean.getTargetUrl());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failure reports FAIL to the callback, tracks a failed event and shows a toast.
            if (shareBean.getCallback() != null) {
                shareBean.getCallback().callback_ltj_js_reweet("FAIL");
            }
            trackShareResult(share_media, false);
            ToastUtils.show(AppUtils.getApplication(), "分享失败");
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancellation only closes the dialog: no analytics and no callback.
            dismissLoading();
        }
    };


    /**
     * 检测APP是否安装
     *
     * @param shareMedia
     * @return true表示检查通过，否则表示未通过
     */
    private boolean checkAppInstalled(SHARE_MEDIA shareMedia) {
        // WeChat Moments uses the WeChat client and QZone the QQ client; DingTalk is checked by
        // package name. Other platforms pass without a check.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(AppUtils.getApplication(), "未安装微信客户端");
                return false;
            }
        } else if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.QQ)) {
                ToastUtils.show(AppUtils.getApplication(), "未安装QQ客户端");
                return false;
            }
        } else if (shareMedia == SHARE_MEDIA.DINGTALK) {
            if (!AppInfoUtils.isAppInstalled("com.alibaba.android.rimet")) {
                ToastUtils.show(AppUtils.getApplication(), "未安装钉钉客户端");
                return false;
            }
        }
        // Passing the check also closes any loading dialog this instance still has open.
        dismissLoading();
        return true;
    }
}
