/*
 * Describes one tracking event with descriptive field names, a typed object kind from ObjectType,
 * a boolean success flag, and a creation time in epoch milliseconds. The constructor sets the
 * event, page, object kind, object id and classify id, and stamps the time. Every other field
 * starts null, except success, which starts true; these fields are filled through plain void
 * setters, which cannot be chained. Extra data goes into otherInfo either as a ready string or as
 * a map that is serialized to JSON with Gson.
 */
package com.calbedor.tasdk.entity;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 数据埋点所需的各个信息
 */
public class TRSOperationInfo {
    /** 创建事件的时间 */
    private long createTimeStamp;
    /** 事件编码 */
    private String eventCode;
    /** 对象类型 */
    private ObjectType objectType;
    /** 对象id */
    private String objectID;
    /**
     * 分类ID（其他的操作事件，如搜索，点频道等，可以为用户所点击栏目的ID），
     * 对于进入正文事件，为正文的第1栏目ID. <br/>
     * 对于分享事件，该字段指分享该DocID对象处于栏目ID时所分享的 （分享点赞即找分类ID属性）
     */
    private String classifyID;
    /** 页面编码 */
    private String pageType;
    /** 栏目名称 */
    private String classifyName;
    /** 事件名称：如滚动新闻 */
    private String eventName;
    /** 事件描述 */
    private String eventDetail;
    /** 搜索词 */
    private String search;
    /** 序号，列表页等的一些排序 */
    private String number;
    /** 对象名称 */
    private String objectName;
    /**
     * [{"id": "id", "name": "name"},...]，分享时需要用到该字段
     * 其它如进入正文，该字段避空
     */
    private String objectIDs;
    /** 订阅/收藏/取消收藏等操作时用到该字段 */
    private String sequence;
    /**
     * 阅读百分比，如:”91%”，进入正文阅读百分比 —— 正文结束时事件详情
     * 用到该参数。<br/>
     * （注意精度只有1个百分点）
     */
    private String percentage;
    /**
     * 操作是否成功标识true/false
     */
    private boolean isSuccess = true;
    /**
     * 其它字段，这里是json格式类型
     */
    private String otherInfo;
    /**
     * 用于一些特殊的页面，用来存放这个页面的ID，而不是内容
     */
    private String selfObjectID;
    /**
     * 前端与统计字段不一致的情况下，使用这个字段会把前端的值传过来
     */
    private String attachObjectID;
    /**
     * 活动广场打开方式 htmlView、nativeView
     */
    private OpenStyle openStyle;
    /**
     * 记录了基本信息，app_ID，app_code，platform，device_id等...
     */
    private String se_vt;
    /**
     * 该事件持续时长 单位毫秒
     */
    private String se_dur;
    /**
     * 事件序号 用于事件去重
     */
    private String se_no;

    /**
     * 构造方法
     *
     * @param eventCode  事件编码
     * @param pageType   页面编码
     * @param objectType 对象编码
     * @param objectID   该对象的ID
     * @param classifyID 以客户端用户所点栏目ID为准，对于进入正文事件，为所在的主要栏目ID。<br />
     *                   对于分享事件，该字段指分享该DocID对象处于栏目ID时所分享的.<br />
     *                   对于搜索对象，要传的是搜索词.<br />
     *                   如果无法传，可以用空格传空值
     */
    public TRSOperationInfo(String eventCode, String pageType, ObjectType objectType, String objectID, String classifyID) {
        // Taken before the other fields are assigned and never changed afterwards, since there is
        // no setter for it; it marks construction time.
        this.createTimeStamp = System.currentTimeMillis();

        this.eventCode = eventCode;
        this.pageType = pageType;
        this.objectType = objectType;
        this.objectID = objectID;
        // None of the five arguments is checked, so null values are stored as they are; the
        // classify id parameter doc suggests passing a space when no value is available.
        this.classifyID = classifyID;
    }

    public String getAttachObjectID() {
        return attachObjectID;
    }

    public String getClassifyID() {
        return classifyID;
    }

    public String getClassifyName() {
        return classifyName;
    }

    /**
     * Epoch milliseconds from System.currentTimeMillis at construction.
     */
    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public String getEventName() {
        return eventName;
    }

    public String getNumber() {
        return number;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getObjectIDs() {
        return objectIDs;
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * Returns the enum constant, not its code string; call getCode on it for the code, and expect
     * null if none was given.
     */
    public ObjectType getObjectType() {
        return objectType;
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getSe_dur() {
        return se_dur;
    }

    public String getSe_no() {
        return se_no;
    }

    public String getSe_vt() {
        return se_vt;
    }

    public String getSearch() {
        return search;
    }

    public String getSelfObjectID() {
        return selfObjectID;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Defaults to true, so an event reports success unless setSuccess(false) is called.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAttachObjectID(String attachObjectID) {
        this.attachObjectID = attachObjectID;
    }

    public void setClassifyID(String classifyID) {
        this.classifyID = classifyID;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    /**
     * Expects a pre-built JSON array string of id and name pairs; the value is stored without
     * being parsed.
     */
    public void setObjectIDs(String objectIDs) {
        this.objectIDs = objectIDs;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectType(ObjectType objectType) {
        this.objectType = objectType;
    }

    /**
     * Stores the given OpenStyle as it is; null leaves the open mode unset.
     */
    public void setOpenStyle(OpenStyle openStyle) {
        this.openStyle = openStyle;
    }

    /**
     * Stores the string as given without checking that it is JSON. A literal null argument does
     * not compile, because both setOtherInfo overloads accept null and neither is more specific,
     * so cast it to String or Map.
     */
    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * 将参数对象 转换为Json串
     *
     * @param objectMap 参数对象
     */
    public void setOtherInfo(Map<String, Object> objectMap) {
        // Each call builds a new Gson and replaces any earlier otherInfo. Entries appear in the
        // map's iteration order, so a map holding "k" with the Integer 1 yields {"k":1}, and a
        // null map yields the string "null".
        this.otherInfo = new Gson().toJson(objectMap);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Kept as text such as "91%"; nothing converts or bounds it, so the one-point precision noted
     * on the field is left to the caller.
     */
    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSe_dur(String se_dur) {
        this.se_dur = se_dur;
    }

    public void setSe_no(String se_no) {
        this.se_no = se_no;
    }

    public void setSe_vt(String se_vt) {
        this.se_vt = se_vt;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSelfObjectID(String selfObjectID) {
        this.selfObjectID = selfObjectID;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        // Prints objectType and isSuccess unquoted, with the enum shown as its constant name such
        // as NewsType rather than its code, and omits createTimeStamp.
        return "TRSOperationInfo{" +
                "eventCode='" + eventCode + '\'' +
                ", objectType=" + objectType +
                ", objectID='" + objectID + '\'' +
                ", classifyID='" + classifyID + '\'' +
                ", pageType='" + pageType + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventDetail='" + eventDetail + '\'' +
                ", search='" + search + '\'' +
                ", number='" + number + '\'' +
                ", objectName='" + objectName + '\'' +
                ", objectIDs='" + objectIDs + '\'' +
                ", sequence='" + sequence + '\'' +
                ", percentage='" + percentage + '\'' +
                ", isSuccess=" + isSuccess +
                ", otherInfo='" + otherInfo + '\'' +
                ", selfObjectID='" + selfObjectID + '\'' +
                ", attachObjectID='" + attachObjectID + '\'' +
                ", openStyle=" + openStyle +
                ", se_vt='" + se_vt + '\'' +
                ", se_dur='" + se_dur + '\'' +
                ", se_no='" + se_no + '\'' +
                '}';
    }
}
