/*
 * Bridges a WebView page to native app features: methods marked with JavascriptInterface are
 * called from the page's script, and most of them answer by calling the matching callback method
 * on the ZBWebView rather than by returning a value. The host sets up image data, analytics data
 * and extra values through the plain setters before the page calls the image-browse methods.
 * Requests such as location, file upload, follow, URL check and account detail run asynchronously,
 * and their listeners report "SUCCESS", "FAIL", "true", "false" or data back through the view. One
 * Bundle field is reused across several navigations, so keys put by one call are still present for
 * later ones.
 */
package com.selrovel.core.utils.webjs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.torvavel.news.analytics.Analytics;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.base.UploadTask;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.api.callback.ProgressCallback;
import com.selrovel.core.api.request.AccountDetailRequest;
import com.selrovel.core.api.request.UrlCheckRequest;
import com.selrovel.core.api.reflect.SignUtils;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.theme.ThemeUtils;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionElseAdapter;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.domain.NewAccountBean;
import com.selrovel.core.domain.UrlCheckBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.OutSizeAnalyticsBean;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.ui.widget.dialog.ConfirmContentDialog;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.core.utils.b.CallerThrottle;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds per-page state, so each ZBWebView should own its own instance; the constructor only stores
 * the view, and the image arrays stay null until their setters run.
 */
public class WebJsBridge {

    /**
     * Maps image index to a Boolean that turns true once that image has been replaced in the page
     * or opened in the browser; it is passed on to the image browser.
     */
    public SerializableHashMap imageFlags;
    /**
     * Holds the location client of the newest location request so that a later request can stop it
     * before starting another.
     */
    private AMapLocationClient locationClient;
    private ZBWebView webView;
    /**
     * Created lazily and then reused, so extras put by earlier calls stay in it and travel along
     * with every later navigation that uses it.
     */
    private Bundle bundle;
    private String[] imageUrls;
    /**
     * Used by ltj_js_checkAPI to choose which public method names to report to the page.
     */
    public static final String JS_PREFIX = "ltj_js_";
    /**
     * Key under which saveShareInfo stores the page's share data in KeyValueStore.
     */
    public static final String SHARE_BEAN_KEY = "ltj_js_share_bean";
    private OutSizeAnalyticsBean analyticsBean;
    /**
     * Same role as imageFlags, but indexed by the position of an entry in imageAList.
     */
    public SerializableHashMap imageAFlags;
    /**
     * Each entry is a map whose last key, in iteration order, is read by imageABrowse as that
     * image's address.
     */
    private List<Map<String, String>> imageAList;
    private String extraValue;


    public WebJsBridge(ZBWebView webView) {
        this.webView = webView;
    }

    /**
     * Builds a fresh flag map with every index 0 to length-1 set to false, so each image first
     * gets the replace step; for a null or empty array the previous imageFlags is kept.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
        if (this.imageUrls != null && this.imageUrls.length > 0) {
            imageFlags = new SerializableHashMap();
            for (int i = 0; i < this.imageUrls.length; i++) {
                imageFlags.getMap().put(i, false);
            }
        }
    }

    /***
     * 引用A图
     */
    public void setImageAList(List<Map<String, String>> imageList) {
        // Same flag setup as setImageUrls; a list of three maps gives flags 0, 1 and 2, all false.
        this.imageAList = imageList;
        if (this.imageAList != null && this.imageAList.size()>0) {
            imageAFlags = new SerializableHashMap();
            for (int i = 0; i < this.imageAList.size(); i++) {
                imageAFlags.getMap().put(i, false);
            }
        }
    }

    private OutSizeAnalyticsBean getAnalyticsBean(){
        return this.analyticsBean;
    }

    public void setAnalyticsBean(OutSizeAnalyticsBean analyticsBean) {
        this.analyticsBean = analyticsBean;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getExtraValue() {
        return this.extraValue;
    }


    /**
     * Called from script with the index of a tapped image; the index must be below both
     * imageUrls.length and the flag count, because it indexes the array and the map directly.
     */
    @JavascriptInterface
    public void imageBrowse(int position) {
        //防止快速重复点击
        if (CallerThrottle.isThrottledDefault()){
           return;
        }
        // With no view or no image URLs the tap is ignored.
        if (webView != null && imageUrls != null && imageUrls.length > 0) {
            //先替换网页中的图片，再次点击才进入图片浏览
            if (AppConfig.get().isImageReplaceEnabled() && imageFlags != null && imageFlags.getMap()!=null&&imageFlags.getMap().size()>position&&!imageFlags.getMap().get(position)) {
                // First tap while replacement is enabled: swap the picture in the page and mark
                // it, so the next tap on the same index goes to the browser branch.
                webView.setReplacePic(position, imageUrls[position]);
                imageFlags.getMap().put(position,true);
            } else {
              // Sends a preview event built from the host-supplied analytics bean; without a bean
              // the browser still opens, with no event sent.
              if (getAnalyticsBean()!=null){
                  Analytics.newBuilder(AppUtils.getContext(), getAnalyticsBean().getEventCode(), getAnalyticsBean().getUmCode(), "PictureRelatedOperation", false)
                          .setEventName("图片预览模式")
                          .setObjectId(getAnalyticsBean().getObjectID())
                          .setObjectName(getAnalyticsBean().getObjectName())
                          .setObjectType(getAnalyticsBean().getObjectType())
                          .setClassifyId(getAnalyticsBean().getClassifyID())
                          .setClassifyName(getAnalyticsBean().getClassifyName())
                          .setPageType(getAnalyticsBean().getPageType())
                          .setSelfObjectId(getAnalyticsBean().getSelfobjectID())
                          .putNewsId(getAnalyticsBean().getObjectID())
                          .putSelfNewsId(getAnalyticsBean().getSelfobjectID())
                          .putNewsTitle(getAnalyticsBean().getObjectName())
                          .putSelfChannelId(getAnalyticsBean().getClassifyID())
                          .putChannelName(getAnalyticsBean().getClassifyName())
                          .putPageType("新闻详情页")
                          .putOperationType("点击图片预览")
                          .build()
                          .send();
              }
                // Lazy creation; the same Bundle also carries extras from ltj_js_bindmobile and
                // ltj_js_showCommentList when those ran first.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putStringArray("image_urls", imageUrls);
                bundle.putInt("image_index", position);

                // Marks the image as seen when replacement was skipped (for example when
                // disabled), so the flags sent to the browser match what was shown.
                if (imageFlags != null&& imageFlags.getMap()!=null&&imageFlags.getMap().size()>position&&!imageFlags.getMap().get(position)) {
                    imageFlags.getMap().put(position,true);
                }
                // The whole flag map is passed, not just the current index, so the browser
                // receives the state of every image.
                bundle.putSerializable("image_srcs",imageFlags);
                // Opens the image browser from the view's fragment with the URL array and the
                // start index set above.
                Router.with(webView.getFragment()).setExtras(bundle).toPath("/detail/ImageBrowseActivity", 21);
            }

        }
    }
    /**
     * Only does the first-tap replacement step for imageAList images; once an index is flagged,
     * further taps do nothing.
     */
    @JavascriptInterface
    public void imageABrowse(int position) {
        if (CallerThrottle.isThrottledDefault()){
            return;
        }
        if (webView != null && imageAList != null && imageAList.size() > 0) {
            if (AppConfig.get().isImageReplaceEnabled() && imageAFlags != null && imageAFlags.getMap()!=null&&imageAFlags.getMap().size()>position&&!imageAFlags.getMap().get(position)) {
                String url = "";
                if (imageAList.get(position) != null && !imageAList.get(position).isEmpty()) {
                    // The loop keeps overwriting url, so after it ends url holds the last key the
                    // map's iteration yields.
                    Set<String> keys = imageAList.get(position).keySet();//取最后一个key作为A图地址
                    if (keys != null) {
                        for (Object key : keys) {
                            url = key.toString();
                        }
                    }
                }
                if (!TextUtils.isEmpty(url) && (url.contains("?w=") || url.contains("?width="))) {
                    String[] splitUrl = url.split("[?]");//去掉?后的宽度参数
                    webView.setReplaceAPic(position, splitUrl[0]);
                }
                // The flag is set even when no replacement happened, so each index gets only one
                // attempt.
                imageAFlags.getMap().put(position,true);
            }
        }
    }

    /**
     * 返回所有以ltj_js_开头的方法名，以#分隔
     */
    @JavascriptInterface
    public String ltj_js_checkAPI() {
        String result = "";
        // getMethods lists every public method, inherited ones included, so the prefix filter is
        // what limits the result to bridge calls.
        Method[] methods = getClass().getMethods();
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                if (method.getName() != null && method.getName().startsWith(JS_PREFIX)) {
                    // Each name is followed by "#", giving for example
                    // "ltj_js_close#ltj_js_login#"; the overloaded ltj_js_reweet shows up once per
                    // overload, and the order follows whatever getMethods returns.
                    result += method.getName();
                    result += "#";
                }
            }
        }
        return result;
    }

    /**
     * 选择图片或者视频
     */
    @JavascriptInterface
    public void ltj_js_selectImage() {
        // Opens the media picker from the view's fragment; the picked result goes back to that
        // fragment rather than to this bridge.
        Router.with(webView.getFragment()).toPath("/core/MediaSelectActivity", 10);
    }


    /**
     * 去录音界面
     */
    @JavascriptInterface
    public void ltj_js_startRecord() {
        // The top activity must be a FragmentActivity, otherwise the cast throws; the dialog
        // receives the view so it can report to the page itself.
        AudioDialog.newInstance().setWebView(webView).show(((FragmentActivity) AppUtils.getTopActivity()).getSupportFragmentManager(), "MoreDialog");
    }

    /**
     * 去绑定手机
     */
    @JavascriptInterface
    public void ltj_js_bindmobile() {
        // A certified user is answered at once; otherwise the validate screen opens, and only when
        // the view has a fragment to launch it from.
        if (UserBiz.get().isCertification()) {
            webView.callback_ltj_js_isUserBindMobile(true);
        } else {
            if (webView.getFragment() != null) {
                if (bundle == null)
                    bundle = new Bundle();
                // Stays in the shared bundle, so later navigations that reuse the bundle carry
                // this flag too.
                bundle.putBoolean("is_comment_activity", true);
                Router.with(webView.getFragment()).setExtras(bundle).toPath("/login/ZBMobileValidateActivity", 22);
            }
        }
    }

    /**
     * 去修改手机号
     */
    @JavascriptInterface
    public void ltj_js_modifyMobile() {
        if (webView.getFragment() != null) {
            Router.with(webView.getFragment()).toPath("/user/center/modify/phone/num", 23);
        }
    }

    /**
     * 标识用户是否绑定过手机
     */
    @JavascriptInterface
    public void ltj_js_isUserBindMobile() {
        // Answers only through the callback, with the certification state turned into true or
        // false.
        if (UserBiz.get().isCertification()) {
            webView.callback_ltj_js_isUserBindMobile(true);
        } else {
            webView.callback_ltj_js_isUserBindMobile(false);
        }
    }

    /**
     * 上传文件
     */
    @JavascriptInterface
    public void ltj_js_fileUpload(String url, String filePath, String fileName, String paramsKey) {
        // Renaming happens only when both a path and a new name are given; the upload then sends
        // the renamed file.
        if (!TextUtils.isEmpty(filePath) &&
                !TextUtils.isEmpty(fileName)) {
            filePath = renameFile(filePath, fileName);
        }
        // Form field name for the file part; an empty or null key falls back to "file".
        final String paramName = TextUtils.isEmpty(paramsKey) ? "file" : paramsKey;

        // The progress callback reports to the page: "SUCCESS" with the server's response string,
        // or "FAIL" with an empty string on error.
        UploadTask<String> uploadTask = new UploadTask<String>(new ProgressCallback<String>() {

            @Override
            public void onSuccess(String str) {
                webView.callback_ltj_js_fileUpload("SUCCESS", str);
            }

            @Override
            public void onError(String msg, int errorNo) {
                super.onError(msg, errorNo);
                webView.callback_ltj_js_fileUpload("FAIL", "");
            }


        }) {

            @Override
            protected void onSetupParams(Object... args) {
                // args[0] is the path passed to exe below, added as a file part under paramName.
                putFile(paramName, (String) args[0]);
            }

            @Override
            protected String getApi() {
                // The page chooses the upload endpoint, and this task posts to it.
                return url;
            }
        };

        // Starts the upload with the possibly renamed path as its only argument.
        uploadTask.exe(filePath);
    }

    public String renameFile(String filePath, String fileName) {
        File file = new File(filePath);
        // Keeps the directory of filePath and takes only the last part of fileName:
        // "/sdcard/a/tmp.jpg" with "x/photo.png" gives "/sdcard/a/photo.png"; a path without "/"
        // gives just "photo.png".
        String path = filePath.substring(0, filePath.lastIndexOf("/") + 1) + new File(fileName).getName();
        // If File.renameTo fails, the original path is returned, so the caller can still use the
        // file.
        return file.renameTo(new File(path)) ? path : filePath;
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Asks for coarse location through the top activity, which must implement
        // PermissionRequester; a refusal reports "FAIL" to the page.
        PermissionManager.get().request((PermissionRequester) AppUtils.getTopActivity(), new PermissionElseAdapter() {
            @Override
            public void onGranted(boolean never) {

                // A client left over from an earlier request is shut down before a new one is
                // created, so only one client stays in the field.
                if (locationClient != null) {
                    locationClient.b();
                    locationClient.h();
                }
                // Built on the application context, so the client does not hold on to the current
                // activity.
                final AMapLocationClient client = new AMapLocationClient(AppUtils.getApplication());
                locationClient = client;
                client.a();
                client.a(new AMapLocationListener() {
                    /**
                     * 定位回调接口，定位结果通过amapLocation参数返回
                     */
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            if (amapLocation.d() == 0) {
                                if (!TextUtils.isEmpty(amapLocation.j())) {
                                    webView.callback_ltj_js_getLocationInfo(parseLocation(amapLocation.toString()));
                                } else {
                                    webView.callback_ltj_js_getLocationInfo("FAIL");
                                }
                            } else {
                                //定位失败
                                webView.callback_ltj_js_getLocationInfo("FAIL");
                            }
                            // Each client serves one answer: after any non-null result it is shut
                            // down, and a null location leaves it running.
                            client.b();
                            client.h();
                            // Clears the field only if no newer request has replaced this client
                            // in the meantime.
                            if (locationClient == client) {
                                locationClient = null;
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied(java.util.List<String> never) {
                // Denied permission gets the same "FAIL" answer as a failed fix, so the page
                // handles both the same way.
                webView.callback_ltj_js_getLocationInfo("FAIL");
            }
        }, Permission.LOCATION_COARSE);
    }

    /**
     * 解析地理位置
     */
    private String parseLocation(String location) {
        // Reads the location's toString as "#"-separated key=value pairs and keeps five of them in
        // a fixed text format.
        String locs[] = location.split("#");
        HashMap<String, String> locMap = new HashMap<String, String>();
        for (int i = 0; i < locs.length; i++) {
            String keys[] = locs[i].split("=");
            // An entry with no "=" or an empty value, such as "city=", splits into one part and is
            // stored as the text "null".
            if (keys.length == 1) {
                locMap.put(keys[0], "null");
            } else {
                locMap.put(keys[0], keys[1]);
            }
        }
        // %S turns each value to upper case, so "city=" gives "city : NULL", and a key absent from
        // the text also prints as NULL.
        return String.format("latitude : %S;lontitude : %S;radius : %S;city : %S;addr : %S", locMap.get("latitude"), locMap.get("longitude"), locMap.get("radius"), locMap.get("city"), locMap.get("address"));
    }

    /**
     * 请求定位
     */
    @JavascriptInterface
    public void ltj_js_getLocationInfo() {
        requestLocation();
    }

    @JavascriptInterface
    public void ltj_js_showCommentList(String objectID, String objectType, int newsType) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // objectID is put under "id" and objectType under "title"; newsType is not passed on.
        bundle.putString("id", objectID);
        bundle.putString("title", objectType);
        // Opens the comment screen from the application context instead of the view's fragment.
        Router.with(AppUtils.getContext()).setExtras(bundle).toPath("/detail/CommentActivity");
    }

    @JavascriptInterface
    public void ltj_js_close() {
        Context context = webView.getContext();
        // Walks the chain of wrapped contexts until it finds an Activity and finishes it; if no
        // Activity is found before the chain ends, nothing happens.
        while (context != null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * 关注推送
     */
    @JavascriptInterface
    public void ltj_js_follow(String sessionKey, int isSubscribe, String items) {
        // Success and error both answer the page through callback_ltj_js_follow.
        FavoriteCollectApi artilceRelationApi = new FavoriteCollectApi(new EmptyLifecycleCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                webView.callback_ltj_js_follow("SUCCESS");
            }

            @Override
            public void onError(String msg, int errorNo) {
                //错误码50013也按成功回调
                if (errorNo == 50013) {
                    webView.callback_ltj_js_follow("SUCCESS");
                } else {
                    webView.callback_ltj_js_follow("FAIL");
                }
            }
        });
        // The request is tagged with this bridge; the exe call below passes sessionKey, true and
        // items, so isSubscribe is not passed on.
        artilceRelationApi.setTag(this);
        artilceRelationApi.exe(sessionKey, true, items);
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    public void ltj_js_login() {
        if (webView.getFragment() != null) {
            Router.with(webView.getFragment()).toPath("/login/LoginActivity", 20);
        }
    }

    /**
     * 获取真实登录名
     */
    @JavascriptInterface
    public void ltj_js_getRealLoginName() {
        // A missing account or an empty nickname gives an empty string, so the page never receives
        // null here.
        if (UserBiz.get().getAccount() != null &&
                !TextUtils.isEmpty(UserBiz.get().getAccount().getNick_name())) {
            webView.callback_ltj_js_getRealLoginName(UserBiz.get().getAccount().getNick_name());
        } else {
            webView.callback_ltj_js_getRealLoginName("");
        }
    }

    /**
     * 显示Toast
     */
    @JavascriptInterface
    public void ltj_js_showTips(String msg) {
        ToastUtils.show(AppUtils.getContext(), msg);
    }


    /**
     * 获取sessionID
     */
    @JavascriptInterface
    public String ltj_js_getSessionID() {
        // Returns the session ID to the caller at once, while ltj_js_getRealSessionId below sends
        // the same value through a callback.
        return UserBiz.get().getSessionId();
    }

    /**
     * 获取sessionID
     */
    @JavascriptInterface
    public void ltj_js_getRealSessionId() {
        webView.callback_ltj_js_getRealSessionId(UserBiz.get().getSessionId());
    }

    /**
     * 获取accountID
     */
    @JavascriptInterface
    public String ltj_js_getAccountID() {
        return UserBiz.get().getAccountID();
    }

    /**
     * 获取accountID
     */
    @JavascriptInterface
    public void ltj_js_getRealAccountId() {
        webView.callback_ltj_js_getRealAccountId(UserBiz.get().getAccountID());
    }

    /**
     * 获取APP版本号
     */
    @JavascriptInterface
    public String ltj_js_getAppVersionCode() {
        // The numeric version code is returned as a string.
        return String.valueOf(AppInfoUtils.getVersionCode());
    }

    /**
     * 获取用户昵称
     */
    @JavascriptInterface
    public String ltj_js_getScreenName() {
        if (UserBiz.get().getAccount() != null && !TextUtils.isEmpty(UserBiz.get().getAccount().getNick_name())) {
            return UserBiz.get().getAccount().getNick_name();
        }
        return "";
    }

    /**
     * 跳转积分商城
     */
    @JavascriptInterface
    public void ltj_js_showZmallWeb(String redirect) {
        // The literal text "undefined" is treated the same as null, and both open the shop with no
        // redirect.
        if (redirect == null || "undefined".equals(redirect)) {
            Router.with(AppUtils.getContext()).toPath("/user/center/score/shop");
        } else {
            // The redirect value is appended to the path as it is, with no encoding.
            Router.with(AppUtils.getContext()).toPath("/user/center/score/shop?redirect=" + redirect);
        }
    }

    /**
     * 返回是否登录
     */
    @JavascriptInterface
    public boolean ltj_js_isUserLogin() {
        return UserBiz.get().isLoginUser();
    }

    /**
     * 返回是否登录
     */
    @JavascriptInterface
    public boolean ltj_js_isUserRealLogin() {
        // Reports the login state twice: through the callback and as the return value.
        if (UserBiz.get().isLoginUser()) {
            webView.callback_ltj_js_isUserRealLogin(true);
        } else {
            webView.callback_ltj_js_isUserRealLogin(false);
        }
        return UserBiz.get().isLoginUser();
    }

    /**
     * 获取服务器地址
     */
    @JavascriptInterface
    public String ltj_js_getServerHost() {
        return ApiConfig.getBaseUrl();
    }

    /**
     * 存入KeyValue
     *
     * @param kind 为0或1，决定存储位置
     */
    @JavascriptInterface
    public int ltj_js_setKeyValue(int kind, String type, String typeValue) {
        // kind 0 writes to the in-memory extra-info map and kind 1 to KeyValueStore; any other
        // kind writes nothing, yet 1 is still returned.
        if (kind == 0) {
            AppUtils.getExtraInfo().put(type, typeValue);
        } else if (kind == 1) {
            KeyValueStore.get().put(type, (Object) typeValue);
        }
        return 1;
    }


    /**
     * 获取KeyValue
     *
     * @param kind 为0或1，决定读取位置
     */
    @JavascriptInterface
    public void ltj_js_getKeyValue(int kind, final String key) {
        if (kind == 0) {
            // Reads from the same two stores as ltj_js_setKeyValue; kind 1 falls back to an empty
            // string, while any other kind never answers the page.
            webView.callback_ltj_js_getKeyValue(AppUtils.getExtraInfo().get(key));
        } else if (kind == 1) {
            webView.callback_ltj_js_getKeyValue(KeyValueStore.get().getString(key, ""));
        }
    }

    /**
     * 评论弹框
     */
    @JavascriptInterface
    public void ltj_js_inputComment(String objectID, String extra) {
        //评论弹窗
        if (!TextUtils.isEmpty(objectID)) {
            // Exceptions are caught and only printed, so a top activity that is not a
            // FragmentActivity makes the call do nothing instead of crashing.
            try {
                CommentWindowDialog.newInstance(new CommentDialogBean(objectID, webView)).show(((FragmentActivity) AppUtils.getTopActivity()).getSupportFragmentManager(), "CommentWindowDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转发功能:
     *
     * @param imageUri URI地址 | 路径
     * @param isPic    是否是图片
     */
    @JavascriptInterface
    public void ltj_js_reweet(String title, String content, String url, String imageUri, boolean isPic) {
        // Sharing needs either a picture share or a non-empty URL; otherwise the call does
        // nothing.
        if (isPic || !TextUtils.isEmpty(url)) {
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false).setNeedScored(false).setCallback(webView).setImgUri(imageUri)
                    .setPicShare(isPic).setTextContent(content).setTitle(title).setTargetUrl(url).setEventName("NewsShare").setShareType("文章"));
        }
    }

    /**
     * 转发功能:
     *
     * @param imageUri  URI地址 | 路径
     * @param articleId 文章ID
     */
    @JavascriptInterface
    public void ltj_js_reweet(String title, String content, String url, String imageUri, String articleId,int type) {
            // This overload always shares and also passes an article ID; its type argument is not
            // used.
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false).setNeedScored(false).setArticleId(articleId).setCallback(webView).setImgUri(imageUri)
                    .setTextContent(content).setTitle(title).setTargetUrl(url).setEventName("NewsShare").setShareType("文章"));
    }
    /**
     * 弹窗
     *
     * @param type    dialog的类型
     * @param title   主题
     * @param desc    描述
     * @param choose1 选项1
     * @param choose2 选项2
     */
    @JavascriptInterface
    public void ltj_js_showAlert(final String type, final String title, final String desc, final String choose1, final String choose2) {
        // Bridge calls do not arrive on the UI thread, so the dialog is built and shown inside a
        // post to the view.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The dialog gets the view and the type so that the user's choice can be reported
                // back to the page.
                ConfirmContentDialog dialog = new ConfirmContentDialog(AppUtils.getTopActivity(), webView, type);
                dialog.setTitle(title).setContent(desc).setChoose1(choose1).setChoose2(choose2).show();
            }
        });
    }

    /**
     * 判断App是否开启夜间模式
     */
    @JavascriptInterface
    public void ltj_js_isAppOpenNightTheme() {
        webView.callback_ltj_js_isAppOpenNightTheme(ThemeUtils.isNightMode());
    }

    /**
     * 获取设备ID
     */
    @JavascriptInterface
    public void ltj_js_getDeviceId() {
        // Signs "deviceId&&timestamp&&key" with SignUtils, and the page gets the timestamp, the ID
        // and the signature so the pair can be checked later.
        String timestamp = System.currentTimeMillis() + "";//时间戳
        String deviceId = AppInfoUtils.getDeviceId();//设备ID
        String secretKey = "DEVICE_SIGN_SECRET";//密钥
        String sign = SignUtils.sign(String.format("%s&&%s&&%s", deviceId, timestamp, secretKey));
        webView.callback_ltj_js_getDeviceId(timestamp, deviceId, sign);
    }

    /**
     * 获取账户ID
     */
    @JavascriptInterface
    public void ltj_js_getSignAccountId() {
        // Same signing scheme as ltj_js_getDeviceId, using the account ID and a different key.
        String timestamp = System.currentTimeMillis() + "";//时间戳
        String accountId = UserBiz.get().getAccountID();
        String secretKey = "ACCOUNT_SIGN_SECRET";//密钥
        String sign = SignUtils.sign(String.format("%s&&%s&&%s", accountId, timestamp, secretKey));
        webView.callback_ltj_js_getSignAccountId(timestamp, accountId, sign);
    }

    /**
     * h5更新分享参数；浏览器链接需先验证通过再保存到缓存
     */
    @JavascriptInterface
    public void ltj_js_updateShareInfo(String title, String content, String url, String imageUri, String destUrl, boolean isPic) {

        // Share data needs either a picture flag or a non-empty URL; otherwise the page gets
        // "false" at once.
        if (isPic || !TextUtils.isEmpty(url)) {
            // A page that is not a browser URL is saved at once; a browser page first has its
            // current URL checked by the server.
            if (!webView.isBrowserUrl()) {
                saveShareInfo(title, content, url, imageUri, isPic);
            } else {
                if (webView != null) {
                    // Posted to the view so that webView.getUrl and the request start on the UI
                    // thread, which WebView requires.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            UrlCheckRequest request = new UrlCheckRequest(new EmptyLifecycleCallback<UrlCheckBean>() {
                                @Override
                                public void onSuccess(UrlCheckBean data) {
                                    // Only the exact text "true" counts as passed; any other
                                    // value, or a request error, reports "false" and saves
                                    // nothing.
                                    if (TextUtils.equals(data.getPass(), "true")) {//验证成功再保存
                                        saveShareInfo(title, content, url, imageUri, isPic);
                                    } else {
                                        webView.callback_ltj_js_updateShareInfo("false");
                                    }
                                }

                                @Override
                                public void onError(String msg, int errorNo) {
                                    super.onError(msg, errorNo);
                                    webView.callback_ltj_js_updateShareInfo("false");
                                }
                            });
                            request.setTag(this);
                            request.exe(webView.getUrl());
                        }
                    });
                }
            }
        } else {//也得回调
            webView.callback_ltj_js_updateShareInfo("false");
        }


    }

    /**
     * 保存信息 并回调
     */
    public void saveShareInfo(String title, String content, String url, String imageUri, boolean isPic) {
        // Stores the share fields on the bean from UmengShareBean.getInstance; the article ID and
        // event name set by the share calls are not set here.
        UmengShareBean shareBean = UmengShareBean.getInstance().setPicShare(isPic).setImgUri(imageUri).setTextContent(content).setTitle(title).setTargetUrl(url);
        // Commits right away so that a later share that reads SHARE_BEAN_KEY sees the update.
        KeyValueStore.get().put(SHARE_BEAN_KEY, shareBean).commit();
        // Both the direct path and the checked path end here, so the page gets "true" exactly when
        // the data was saved.
        webView.callback_ltj_js_updateShareInfo("true");
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void ltj_js_getUserInfo() {
        // Fetches the account from the server instead of reading the cached one, and answers with
        // JSON or an empty string.
        AccountDetailRequest request = new AccountDetailRequest(new EmptyLifecycleCallback<NewAccountBean>() {
            @Override
            public void onSuccess(NewAccountBean data) {
                if (data != null) {
                    // Updates the stored account first, so the JSON sent to the page and the app's
                    // cached account match.
                    UserBiz.get().setAccount(data.getAccount());
                    webView.callback_ltj_js_getUserInfo(JsonUtils.toJson(UserBiz.get().getAccount()));
                } else {
                    webView.callback_ltj_js_getUserInfo("");
                }
            }

            @Override
            public void onError(String msg, int errorNo) {
                webView.callback_ltj_js_getUserInfo("");
            }
        });
        // Tagged with the view's context rather than with this bridge, unlike the follow request.
        request.setTag(webView.getContext());
        request.exe();
    }
}
