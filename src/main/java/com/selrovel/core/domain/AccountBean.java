/*
 * Serializable account record with an id, nickname, mobile, image URL and total score. Being
 * Serializable lets KeyValueStore.put store it as prefixed Base64 text instead of keeping it only
 * in memory.
 */
package com.selrovel.core.domain;

import java.io.Serializable;

/**
 * 账号信息
 */
public class AccountBean implements Serializable {

    private String id;
    private String nick_name;
    private String mobile;
    private String image_url;
    private int total_score;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
