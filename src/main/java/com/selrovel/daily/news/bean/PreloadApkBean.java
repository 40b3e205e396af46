/*
 * Records a pre-downloaded install package by file path, int version and a text. All three have
 * setters, so one instance can be filled field by field.
 */
package com.selrovel.daily.news.bean;

/**
 * 已预下载的安装包
 */
public class PreloadApkBean {
    private String path;
    private int version;
    private String text;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
