/*
 * Mutable, chainable share request: each setter returns this, so a request is built in one
 * expression from getInstance. Its fields pick a platform or the panel, and a picture or a web
 * page. They also carry the title, link, text, event and type names, an article id and an
 * analytics object. After a Java serialization round trip, getCallback and getBimtap return null.
 * Serializing also needs analyticsBean, when set, to be Serializable; otherwise KeyValueStore.put
 * keeps the request only in memory.
 */
package com.selrovel.core.ui.UmengUtils;

import android.graphics.Bitmap;

import com.selrovel.core.utils.webjs.WebJsCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * 分享参数：平台、网页（标题、链接、描述、缩略图）或图片、结果回调与统计数据。
 * 可存入 KeyValueStore（回调与位图不随之保存）。
 */
public class UmengShareBean implements Serializable {

    private SHARE_MEDIA platform;
    private boolean single;
    private boolean needScored;
    private boolean picShare;
    private String imgUri;
    private String title;
    private String targetUrl;
    private String textContent;
    private String eventName;
    private String shareType;
    private String articleId;
    private String shareContentID;
    private int picId;
    private OutSizeAnalyticsBean analyticsBean;
    /**
     * transient fields are skipped by Java serialization, so after KeyValueStore decodes a stored
     * copy this is null.
     */
    private transient Bitmap bitmap;
    private transient WebJsCallback callback;

    /**
     * Returns a new object on every call, not a shared instance.
     */
    public static UmengShareBean getInstance() {
        return new UmengShareBean();
    }

    public UmengShareBean setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** 是否直接分享到 platform（否则弹出分享面板） */
    public UmengShareBean setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public boolean isSingle() {
        return single;
    }

    public UmengShareBean setNeedScored(boolean needScored) {
        this.needScored = needScored;
        return this;
    }

    /** 是否分享图片（否则分享网页） */
    public UmengShareBean setPicShare(boolean picShare) {
        this.picShare = picShare;
        return this;
    }

    public boolean isPicShare() {
        return picShare;
    }

    public UmengShareBean setImgUri(String imgUri) {
        this.imgUri = imgUri;
        return this;
    }

    public String getImgUri() {
        return imgUri;
    }

    public UmengShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UmengShareBean setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UmengShareBean setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    public String getTextContent() {
        return textContent;
    }

    public UmengShareBean setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public UmengShareBean setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getShareType() {
        return shareType;
    }

    public UmengShareBean setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareContentID() {
        return shareContentID;
    }

    public int getPicId() {
        return picId;
    }

    public Bitmap getBimtap() {
        return bitmap;
    }

    public UmengShareBean setAnalyticsBean(OutSizeAnalyticsBean analyticsBean) {
        this.analyticsBean = analyticsBean;
        return this;
    }

    public OutSizeAnalyticsBean getAnalyticsBean() {
        return analyticsBean;
    }

    /** 分享结果回传给网页 */
    public UmengShareBean setCallback(WebJsCallback callback) {
        this.callback = callback;
        return this;
    }

    public WebJsCallback getCallback() {
        return callback;
    }
}
