/*
 * Shared string names for Intent extras and argument bundles, so that the sender and the receiver
 * of a value use the same key. Only the string value has to match on both sides, and every value
 * here is distinct, so no two extras share a key.
 */
package com.selrovel.core.common.constants;

/**
 * The class holds only static constants, and its final modifier blocks subclassing.
 */
public final class IntentKeys {
    /**
     * 待添加或待修改的参数请从这里加入
     */

    public static final String REPLAYER = "replayer";//是否标识回复
    public static final String FROM_TYPE = "from_type";
    /**
     * The stored key is the string "offical_title" as written, so any reader must use this
     * constant and not retype the key.
     */
    public static final String OFFICAL_TITLE = "offical_title";//留言界面所需的媒体/单位 名称
    public static final String IS_COMMENT_ACTIVITY = "is_comment_activity";//子评论区所需的用于判断的字段

    public static final String FROM_NEWS_PAPER = "from_news_paper";// 从报纸过来 是否可以左右翻版
    public static final String LTJ_CONTROL = "ltj_control";//自己手机页面

    public static final String SCANER_TEXT="scaner_text";//二维码扫描文字

    public static final String pushData = "push_data";//推送数据
    /**
     * These generic keys, like index, data and id, are plain words, so a new key must not reuse
     * one of these strings for another value in the same bundle.
     */
    public static final String index = "index";
    public static final String data = "data";
    public static final String isSingle = "is_single";
    public static final String maxNum = "max_num";//最大选择数
    public static final String surplusNum = "surplus_num";//剩余可选数

    public static final String linkTitle = "link_title";//标题
    public static final String newsDetail = "news_detail";//稿件详情
    public static final String newsJsShareBean = "news_js_share_bean";//JSBridge分享内容
    public static final String isSelectList = "is_select_list";//是否为多选列表
    public static final String mlfId = "mlf_id";
    public static final String commentSet = "comment_set";

    public static final String title = "title";
    public static final String id = "id";
    public static final String fromChannel = "from_channel";
    /**
     * Key under which a bundle of fragment arguments is passed.
     */
    public static final String fragmentArgs = "fragment_args";
    public static final String fragmentPersionalRelater = "fragment_persional_relater";
    public static final String fragmentPersionalInfo = "fragment_persional_info";
    public static final String articleCommentEditing = "article_comment_editing";
    public static final String officialId = "official_id";
    public static final String groupId = "group_id";
    public static final String columnId = "column_id";
    public static final String channelId = "channel_id";
    public static final String channelName = "channel_name";
    public static final String parentId = "parent_id";
    public static final String content = "content";
}
