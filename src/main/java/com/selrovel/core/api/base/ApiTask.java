/*
 * Builds and sends one asynchronous OkHttp request per exe call, using the parameters, files and
 * headers a subclass adds in onSetupParams. It then unwraps the ReturnBean envelope and converts
 * its data to the subclass's type argument. A request is sent only while a valid session exists,
 * or for the account init endpoint; otherwise the task is handed to
 * SessionInitRequest.ensureSession. Results flow from the OkHttp callback through handleBody and
 * handleBackstageCode into handleSuccess, handleError or handleCancel. Those methods post to the
 * UI thread and update the ApiCallback, the bound load view and RequestTracker.
 */
package com.selrovel.core.api.base;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.core.R;
import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.CommentLoginGuard;
import com.selrovel.core.api.SessionRetryManager;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.LifecycleCallback;
import com.selrovel.core.api.callback.ProgressCallback;
import com.selrovel.core.api.okhttp.CachePolicy;
import com.selrovel.core.api.okhttp.Done;
import com.selrovel.core.api.okhttp.OkHttpClientFactory;
import com.selrovel.core.api.okhttp.ProgressListener;
import com.selrovel.core.api.reflect.GenericTypes;
import com.selrovel.core.api.request.SessionInitRequest;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.domain.DataHookScoreNotify;
import com.selrovel.core.domain.ScoreNotify;
import com.selrovel.core.domain.base.ReturnBean;
import com.selrovel.core.domain.base.SkipScoreInterface;
import com.selrovel.core.ui.widget.ZBToast;
import com.selrovel.core.ui.widget.load.ILoad;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 后台任务开始和结束,负责任务的调用和取消
 */
public abstract class ApiTask<T> implements ProgressListener, Callback {

    /**
     * When set, GET sends an empty _skip_signature query parameter and POST appends a bare
     * ?_skip_signature to the URL. The upload branch does not read this flag.
     */
    protected boolean skipSignature = false;
    private ApiCallback<T> mCallBack;
    private APIType mApiType;
    //存放参数
    private Map<String, Object> mParamsMap;
    /**
     * Maps a form field name to a local file path. It is created lazily by putFile and read only
     * by the POST_UPLOAD branch.
     */
    private Map<String, String> mFilesMap;

    private List<Header> mHeaders;
    /**
     * Minimum time in milliseconds between onPreExecute and delivering success or error. The
     * default 0 never waits.
     */
    private long mShortestTime;
    /**
     * Arguments of the last exe call, kept so retryExe can pass them to exe again.
     */
    private Object[] mParams;
    private ILoad mLoadViewHolder;
    private Object tag;
    /**
     * Handle returned by exe and registered with RequestTracker under tag. It is reused on later
     * runs so callers keep the same object while the underlying Call changes.
     */
    private TaskCall mTaskCall;
    private long startTime;
    /**
     * -1 means no max-age header is sent. Any value of 0 or more is sent as a string under
     * CachePolicy.maxAgeHeader().
     */
    private int cacheMaxAge = -1;
    private String cachePolicy;

    public static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    public ApiTask(ApiCallback<T> callback, APIType apiType) {
        this.mCallBack = callback;
        // A null type falls back to GET.
        this.mApiType = null == apiType ?
                APIType.GET : apiType;
    }

    public ApiTask<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 执行后台任务
     *
     * @param params
     */
    public TaskCall exe(Object... params) {
        mParams = params;
        //参数设置
        onPreExecute();
        // Must run before onSetupParams, because put writes into mParamsMap without a null check.
        initParams();
        // Only the endpoint ending in /api/account/init may run without a valid session id.
        // Otherwise the task goes to ensureSession and mTaskCall is left unchanged, so the first
        // exe returns null and nothing is tracked.
        if (UserBiz.get().ifValidSessionId() || (getApi() != null && getApi().endsWith("/api/account/init"))) {
            onSetupParams(params);
            mTaskCall = onBackTask();
        } else {
            SessionInitRequest.ensureSession(this);
        }
        // Nothing is registered with RequestTracker when no handle exists yet.
        if (null != mTaskCall) {
            RequestTracker.getInstance().add(tag, mTaskCall);
        }
        return mTaskCall;
    }

    public void retryExe() {
        // Cleared because exe calls onSetupParams again. Otherwise repeated putFile and addHeader
        // calls would stack up duplicates. The cache policy and max-age values are not reset.
        if (mParamsMap != null) {
            mParamsMap.clear();
        }

        if (mFilesMap != null) {
            mFilesMap.clear();
        }

        if (mHeaders != null) {
            mHeaders.clear();
        }

        exe(mParams);
    }

    /**
     * 执行任务(非阻塞任务调用)
     */
    private TaskCall onBackTask() {
        // Builds the request for mApiType and enqueues it with this task as the OkHttp callback.
        // It returns mTaskCall pointing at the new Call, or a fresh TaskCall on the first run.
        OkHttpClient client = OkHttpClientFactory.getClient();
        Request request = null;
        Call call = null;
        String api = getApi();
        // Paths starting with "/" get the configured base URL. Full URLs are used as given.
        if (api.startsWith("/")) {
            api = ApiConfig.withBaseUrl(api);
        }
        LogUtils.d("request", api);
        Request.Builder builder = new Request.Builder();
        switch (mApiType) {
            case GET: {
                if (skipSignature) {
                    // Goes through put, so it lands in mParamsMap and is cleared by retryExe like
                    // any other parameter.
                    put("_skip_signature", "");
                }
                // Keys are appended raw and values are URL-encoded as UTF-8. Pairs with empty keys
                // are skipped, and null or empty values become "". For example, a=1 and b=null
                // give "a=1&b=", in HashMap iteration order.
                StringBuilder sb = new StringBuilder();
                if (null != mParamsMap && !mParamsMap.isEmpty()) {
                    for (Map.Entry<String, Object> entry : mParamsMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            sb.append(entry.getKey()).append('=');
                            Object obj = entry.getValue();
                            try {
                                sb.append((obj == null || TextUtils.isEmpty(obj.toString())) ?
                                        "" : URLEncoder.encode(obj.toString(), "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            sb.append('&');
                        }
                    }
                    // Drops the '&' that follows the last pair.
                    sb.deleteCharAt(sb.length() - 1);
                }
                // No '?' is added when there are no parameters.
                api = sb.length() > 0 ? api + "?" + sb.toString() : api;
                builder.url(api);
                buildHeader(builder);
                request = builder.build();
                call = client.newCall(request);
            }
            break;
            case POST: {
                if (skipSignature) {
                    api += "?_skip_signature";
                }
                // Form body rules match the GET query: empty keys are skipped and null values are
                // sent as "".
                FormBody.Builder formEncodingBuilder = new FormBody.Builder();
                if (null != mParamsMap && !mParamsMap.isEmpty()) {
                    for (Map.Entry<String, Object> entry : mParamsMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            Object obj = entry.getValue();
                            formEncodingBuilder.add(entry.getKey(),
                                    (null == obj) ? "" : obj.toString());
                        }
                    }
                }
                builder.url(api).post(formEncodingBuilder.build());
                buildHeader(builder);
                request = builder.build();
                call = client.newCall(request);
            }
            break;
            case POST_UPLOAD: {
                // Text fields are added first, then files. Files with an empty path or a path that
                // does not exist are skipped silently, and file parts carry no media type.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                if (null != mParamsMap && !mParamsMap.isEmpty())
                    for (Map.Entry<String, Object> entry : mParamsMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            Object obj = entry.getValue();
                            multipartBuilder.addFormDataPart(entry.getKey(), (obj == null) ? "" : obj.toString());
                        }
                    }
                if (null != mFilesMap && !mFilesMap.isEmpty())
                    for (Map.Entry<String, String> entry : mFilesMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            String filePath = entry.getValue();
                            if (!TextUtils.isEmpty(filePath)) {
                                File file = new File(filePath);
                                if (file.exists()) {
                                    multipartBuilder.addFormDataPart(entry.getKey(), file.getName(),
                                            RequestBody.create((MediaType) null, file));
                                }
                            }
                        }
                    }

                builder.url(api).post(multipartBuilder.build());
                buildHeader(builder);
                request = builder.build();
                // The progress client receives this task as its ProgressListener, so upload
                // progress reaches onProgress.
                call = OkHttpClientFactory.getProgressClient(this)
                        .newCall(request);
            }
            break;
        }
        if (null != call) {
            call.enqueue(this);
        }
        TaskCall taskCall;
        // On a retry the existing handle is updated in place. This keeps RequestTracker entries
        // and caller references valid.
        if (null == mTaskCall) {
            taskCall = new TaskCall(call);
        } else {
            mTaskCall.setCall(call);
            taskCall = mTaskCall;
        }
        return taskCall;
    }

    protected abstract String getApi();

    private void buildHeader(Request.Builder builder) {
        // Headers from addHeader use addHeader, so repeated names are all sent. The cache headers
        // use header(), which replaces any earlier value of the same name.
        if (null == builder) return;
        if (null != mHeaders && !mHeaders.isEmpty()) {
            for (Header header : mHeaders) {
                builder.addHeader(header.name, header.value);
            }
        }
        if (!TextUtils.isEmpty(cachePolicy)) {
            builder.header(CachePolicy.policyHeader(), cachePolicy);
        }
        if (cacheMaxAge > -1) {
            builder.header(CachePolicy.maxAgeHeader(), String.valueOf(cacheMaxAge));
        }
    }

    /**
     * 任务执行前
     */
    protected void onPreExecute() {
        // SystemClock.uptimeMillis gives the baseline for checkExeTime. It does not advance during
        // deep sleep.
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * 设置参数
     */
    protected abstract void onSetupParams(Object... params);

    protected ApiTask put(String key, Object value) {
        // Requires the map created by initParams, so this is usable only from onSetupParams
        // onward. Putting the same key again replaces its value.
        mParamsMap.put(key, value);
        return this;
    }

    protected ApiTask cachePolicy(String value) {
        this.cachePolicy = value;
        return this;
    }

    protected ApiTask cacheMaxAge(int val) {
        cacheMaxAge = val;
        return this;
    }

    public ApiTask putFile(String key, String path) {
        if (null == mFilesMap) mFilesMap = new HashMap<>();
        mFilesMap.put(key, path);
        return this;
    }

    protected ApiTask addHeader(String name, String value) {
        if (null == mHeaders) {
            mHeaders = new ArrayList<>();
        }
        mHeaders.add(new Header(name, value));
        return this;
    }

    /**
     * 初始化请求参数
     */
    protected void initParams() {
        // An existing map is kept; retryExe empties it instead of replacing it.
        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        }
    }

    private static final class Header {
        String name;
        String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }


    // ---------------- 回调接口 ----------------

    @Override
    public void onFailure(Call call, final IOException e) {
        // Without a callback nothing is reported and the handle is only dropped from
        // RequestTracker.
        if (null != mCallBack) {
            // A canceled call is always reported as a cancel, whatever the exception.
            if (call.isCanceled()) {
                handleCancel();
            } else {
                // Unknown host, timeout and connect failures get their own client codes. Any other
                // IOException maps to SERVER_FAILED.
                if (e instanceof UnknownHostException) {
                    handleError(ApiErrors.ClientErrorCode.UNKNOWN_HOST, null);
                } else if (e instanceof SocketTimeoutException) {
                    handleError(ApiErrors.ClientErrorCode.TIMEOUT, null);
                } else if (e instanceof ConnectException) {
                    handleError(ApiErrors.ClientErrorCode.CONNECT_FAILED, null);
                } else {
                    handleError(ApiErrors.ClientErrorCode.SERVER_FAILED, null);
                }
            }
        } else {
            RequestTracker.getInstance().remove(tag, mTaskCall);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Cancellation is checked before the status, so a canceled call never reads its body.
        if (null != call && call.isCanceled()) {
            handleCancel();
        } else {
            // Only status 200 is parsed. Any other status closes the response and passes the
            // status itself as the error code. For example, 404 reaches onError as code 404 with
            // the generic server-failure message.
            if (200 == response.code()) {
                // Any exception from handleBody becomes PARSE_ERROR, unless the call was canceled
                // meanwhile. This includes body read errors and the missing type argument error.
                try {
                    handleBody(response);
                } catch (Exception e) {
                    if (call.isCanceled()) {
                        handleCancel();
                    } else {
                        handleError(ApiErrors.ClientErrorCode.PARSE_ERROR, null);
                    }
                }
            } else {
                response.close();
                handleError(response.code(), null);
            }
        }
    }

    private boolean handleBackstageCode(ReturnBean bean, Response response) {
        // Returns true to make handleBody stop. Only SUCCESS (0) returns false and lets the data
        // be converted.
        boolean next = true;
        switch (bean.getCode()) {
            case ApiErrors.SUCCESS:
                next = false;
                break;
            // Reports the X-SESSION-ID response header as expired, then asks SessionInitRequest to
            // set up a session for this task.
            case ApiErrors.ServerErrorCode.SESSION_EXPIRED:
                if (null != response) {
                    UserBiz.get().sessionExpired(response.header("X-SESSION-ID"));
                }
                SessionInitRequest.ensureSession(this);
                break;
            // Whitelisted APIs end as a cancel. Other APIs are queued with SessionRetryManager and
            // get no callback here.
            case ApiErrors.ServerErrorCode.SERVER_BUSY:
                if (ApiConfig.isWhitelisted(getApi())) {
                    handleCancel();
                } else {
                    SessionRetryManager.getInstance().addCallback(this);
                }
                break;
            // Hands the task, code and server message to CommentLoginGuard instead of reporting an
            // error.
            case ApiErrors.ServerErrorCode.SCORE_NOTIFY:
                CommentLoginGuard.getInstance().requireLogin(this, bean.getCode(), bean.getMessage());
                break;
            // Any other code is reported with the server's own message, falling back to the
            // ApiErrors text.
            default:
                handleError(bean.getCode(), bean.getMessage());
                break;
        }
        return next;
    }

    private void handleBody(Response response) throws IOException {
        // The body can be read only once, so it is kept as a string.
        String json = response.body().string();
        ReturnBean bean = null;
        try {
            bean = JsonUtils.fromJson(json, ReturnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A body that does not parse into ReturnBean is reported as BODY_PARSE_FAILED.
        if (null == bean) {
            handleError(ApiErrors.ClientErrorCode.BODY_PARSE_FAILED, null);
            return;
        } else if (handleBackstageCode(bean, response)) {
            return;
        }
        Object data = bean.getData();
        // GenericTypes reads the type arguments from the runtime subclass. An empty result throws,
        // which onResponse reports as PARSE_ERROR.
        List<Class> generic = GenericTypes.getTypeArguments(this.getClass());
        T dataObj = null;
        if (generic.size() == 0) {
            throw new IllegalArgumentException(this.getClass().getName() + "泛型声明不合法");
        } else if (generic.size() == 1) {
            Class<?> clz = generic.get(0);
            // For Void, data2String still runs so any score popup is shown. dataObj stays null and
            // onSuccess receives null.
            if (clz == Void.class) {
                data2String(clz, data);
            } else if (clz == String.class) {
                // A String payload is passed through unchanged. Other payloads are re-serialized
                // to JSON text, and null stays null.
                if (data instanceof String) {
                    dataObj = (T) data;
                } else {
                    dataObj = (data != null) ? (T) data2String(clz, data) : null;
                }
            } else {
                try {
                    // The data is serialized back to JSON and parsed into the single class. Any
                    // failure becomes PARSE_FAILED.
                    dataObj = JsonUtils.fromJson(data2String(clz, data), (Class<T>) clz);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleError(ApiErrors.ClientErrorCode.PARSE_FAILED, null);
                    return;
                }
            }
        } else if (generic.size() > 1) {
            // With several type arguments, the first is the target class and the rest go to
            // JsonUtils.fromJson as its type parameters.
            Class<T> clz = (Class<T>) generic.remove(0);
            try {
                dataObj = JsonUtils.fromJson(data2String(clz, data),
                        clz, (Class<T>[]) generic.toArray(new Class[generic.size()]));
            } catch (Exception e) {
                e.printStackTrace();
                handleError(ApiErrors.ClientErrorCode.PARSE_FAILED, null);
                return;
            }
        }
        handleSuccess(dataObj);
    }

    private String data2String(Class<?> clz, Object data) {
        // One serialization serves two purposes: conversion, and a probe for score_notify. Classes
        // implementing SkipScoreInterface skip the probe, and probe failures are only printed.
        String json = JsonUtils.toJson(data);
        LogUtils.d("response", json);
        if (clz == null || !SkipScoreInterface.class.isAssignableFrom(clz)) {
            try {
                DataHookScoreNotify notify = JsonUtils.fromJson(json, DataHookScoreNotify.class);
                handleScoreNotify(notify);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    private void checkExeTime() {
        // Sleeps the thread reporting the result until the minimum time has passed. For example, a
        // 500 ms minimum with 120 ms elapsed sleeps 380 ms.
        long time = SystemClock.uptimeMillis() - startTime;
        if (time < mShortestTime) {
            try {
                Thread.sleep(mShortestTime - time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleScoreNotify(DataHookScoreNotify notify) {
        if (notify == null) {
            return;
        }
        final ScoreNotify scoreNotify = notify.getScore_notify();
        // The toast appears only when the popup flag is set. It shows the optional task line, then
        // the score with a plus sign for zero or more: 5 gives "+5分" and -2 gives "-2分".
        if (scoreNotify != null && scoreNotify.isPopup()) {
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(scoreNotify.getTask())) {
                        sb.append(scoreNotify.getTask()).append("\n");
                    }
                    if (scoreNotify.getObtained() >= 0) {
                        sb.append('+');
                    }
                    sb.append(scoreNotify.getObtained()).append("分");
                    ZBToast.showShort(AppUtils.getContext(), sb, R.mipmap.module_core_ic_toast_score_notify);
                }
            });
        }
    }

    private void handleSuccess(final T data) {
        // Without a callback no result is posted.
        if (null != mCallBack) {
            checkExeTime();
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackSuccess(data);
                }
            });
        }
    }

    private void callbackSuccess(final T data) {
        // A TaskCall canceled after the response arrived turns this success into a cancel.
        RequestTracker.getInstance().remove(tag, mTaskCall);
        if (mTaskCall != null && mTaskCall.isCanceled()) {
            callbackCancel();
        } else {
            //状态缓冲
            if (mLoadViewHolder != null) {
                mLoadViewHolder.finishLoad();
            }
            // LifecycleCallback gets onBefore and onAfter around the result method. The same
            // bracket is used in the cancel and error paths.
            if (mCallBack instanceof LifecycleCallback) {
                ((LifecycleCallback) mCallBack).onBefore();
            }
            mCallBack.onSuccess(data);
            if (mCallBack instanceof LifecycleCallback) {
                ((LifecycleCallback) mCallBack).onAfter();
            }
        }
    }

    public void handleCancel() {
        // Public so other classes handling this task can end it as a cancel. The callback still
        // runs on the UI thread.
        if (null != mCallBack) {
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackCancel();
                }
            });
        }
    }

    private void callbackCancel() {
        RequestTracker.getInstance().remove(tag, mTaskCall);
        //状态转换
        if (mLoadViewHolder != null) {
            // A cancel puts the load view into its failed state with code -1.
            mLoadViewHolder.showFailed(-1);
        }
        if (mCallBack instanceof LifecycleCallback) {
            ((LifecycleCallback) mCallBack).onBefore();
        }
        mCallBack.onCancel();
        if (mCallBack instanceof LifecycleCallback) {
            ((LifecycleCallback) mCallBack).onAfter();
        }
    }

    public void handleError(final int errorCode, final String errorMsg) {
        if (null != mCallBack) {
            checkExeTime();
            // The fallback message is resolved before posting, on the reporting thread.
            final String errorMessage = ApiErrors.errorMessage(errorCode, errorMsg);
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackError(errorCode, errorMessage);
                }
            });
        }
    }

    private void callbackError(int errorCode, String errorMessage) {
        RequestTracker.getInstance().remove(tag, mTaskCall);
        // As with success, an already canceled handle turns the error into a cancel.
        if ((mTaskCall != null) && mTaskCall.isCanceled()) {
            callbackCancel();
        } else {
            //状态转换
            if (mLoadViewHolder != null) {
                mLoadViewHolder.showFailed(errorCode);
            }
            if (mCallBack instanceof LifecycleCallback) {
                ((LifecycleCallback) mCallBack).onBefore();
            }
            mCallBack.onError(errorMessage, errorCode);
            if (mCallBack instanceof LifecycleCallback) {
                ((LifecycleCallback) mCallBack).onAfter();
            }
        }
    }

    @Override
    public void onProgress(long progress, long total, Done done) {
        // Only a ProgressCallback receives progress. UploadTask's constructor requires one.
        if (mCallBack instanceof ProgressCallback) {
            ((ProgressCallback) mCallBack).onProgress(progress, total, done);
        }
    }


    public ApiTask bindLoadViewHolder(LoadViewHolder loadViewHolder) {
        // The holder gets this task through setAPITask. Success calls finishLoad, and failure or
        // cancel calls showFailed.
        this.mLoadViewHolder = loadViewHolder;
        if (mLoadViewHolder != null) {
            mLoadViewHolder.setAPITask(this);
        }
        return this;
    }

    public ApiTask bindLoadViewHolder(ILoad loadViewHolder) {
        this.mLoadViewHolder = loadViewHolder;
        if (mLoadViewHolder != null) {
            mLoadViewHolder.setAPITask(this);
        }
        return this;
    }

    public long getShortestTime() {
        return mShortestTime;
    }

    public ApiTask setShortestTime(long shortestTime) {
        mShortestTime = shortestTime;
        return this;
    }

}
