/*
 * Holds one analytics event for JSON upload. Every field carries a Gson @SerializedName with its
 * short wire key, so renaming a Java field leaves the payload unchanged, while editing an
 * annotation value changes it. Device and app fields mirror SystemInfo, the se_ fields describe
 * one business operation, and the rest identify the record and its timing. Most setters return
 * this so a record can be filled by a chain; setEventSourceObjectId, setEventAimObjectId,
 * setEventObjectStatus and setEventDuration return void.
 */
package com.calbedor.tasdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Silences IDE inspections for members that look unused or local; many fields here are read only
 * by reflection-based serialization or by toString.
 */
@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
public class EventRecord {

    // Wire keys are short codes and must match what the receiver expects exactly, case included.
    @SerializedName("ak")
    private String appKey;
    @SerializedName("av")
    private String appVersion;
    @SerializedName("an")
    private String appName;
    @SerializedName("bid")
    private String bundleId;
    @SerializedName("channel")
    private String channel;
    @SerializedName("country")
    private String country;
    @SerializedName("carrier")
    private String carrier;
    @SerializedName("dm")
    private String deviceModel;
    // Text duration under "dur", separate from the numeric eventDuration under "e_dur", which
    // SessionTracker's suspend events set.
    @SerializedName("dur")
    private String duration;
    @SerializedName("e_key")
    private String eventKey;
    @SerializedName("e_type")
    private String eventType;
    @SerializedName("ip")
    private String ip;
    @SerializedName("jb")
    private String jailbreak;
    // Latitude and longitude are text here, matching SystemInfo, where setLocation stores
    // Double.toString values.
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lng")
    private String longitude;
    @SerializedName("lang")
    private String language;
    // The key keeps the mixed-case "mpId"; Gson matches keys exactly, so "mpid" would not map
    // here.
    @SerializedName("mpId")
    private String mpId;
    @SerializedName("nt")
    private String networkType;
    @SerializedName("os")
    private String os;
    @SerializedName("ov")
    private String osVersion;
    @SerializedName("pv")
    private String pageVersion;
    @SerializedName("refer")
    private String referrer;
    @SerializedName("sv")
    private String sdkVersion;
    @SerializedName("sh")
    private String screenHeight;
    @SerializedName("sw")
    private String screenWidth;
    // Visit time of the operation under "se_vt", separate from the record-level visitTime under
    // "vt".
    @SerializedName("se_vt")
    private String eventVisitTime;
    @SerializedName("se_no")
    private String sessionNo;
    @SerializedName("se_dur")
    private String sessionDuration;
    @SerializedName("se_name")
    private String sessionName;
    //事件代码
    @SerializedName("se_code")
    private String eventCode;
    //事件动作
    @SerializedName("se_ac")
    private String eventAction;
    //页面类型
    @SerializedName("se_pt")
    private String eventPageType;
    //打开类型
    @SerializedName("se_ot")
    private String eventOpenType;
    //对象id
    @SerializedName("se_oid")
    private String eventObjectId;
    //对象名称
    @SerializedName("se_osn")
    private String eventObjectName;
    //多对象ID
    @SerializedName("se_oids")
    private String eventObjectIds;
    //分类ID
    @SerializedName("se_cid")
    private String eventClassId;
    //分类名称
    @SerializedName("se_csn")
    private String eventClassName;
    @SerializedName("se_sw")
    private String eventSwitch;
    //多对象数量
    @SerializedName("se_oam")
    private String eventObjectAmount;
    //对象编号
    @SerializedName("se_ono")
    private String eventObjectNo;
    //上一页
    @SerializedName("se_pp")
    private String eventPrePage;
    @SerializedName("se_su")
    private String eventSum;
    //额外信息
    @SerializedName("se_ex")
    private String eventExtra;
    //源对象ID
    @SerializedName("se_soid")
    private String eventSourceObjectId;
    //目标对象ID
    @SerializedName("se_aoid")
    private String eventAimObjectId;
    //对象状态
    @SerializedName("se_ost")
    private String eventObjectStatus;
    @SerializedName("tz")
    private String timeZone;
    @SerializedName("uid")
    private String userId;
    // Upper-case key "UUID", unlike the lower-case keys around it.
    @SerializedName("UUID")
    private String uuid;
    @SerializedName("vt")
    private String visitTime;

    // Primitive, so it defaults to 0; with Gson's default settings it is written even when never
    // set, while null String fields are left out.
    @SerializedName("id")
    private int recordId;
    // Primitive long in milliseconds (SessionTracker passes its background interval); like
    // recordId, it is written as 0 when unset.
    @SerializedName("e_dur")
    private long eventDuration;


    // Assigns and returns this, so calls chain, e.g. new
    // EventRecord().setEventType(t).setEventKey(k).
    public EventRecord setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public String getEventKey() {
        return eventKey;
    }

    // Sets "se_vt" only; setVisitTime fills the separate "vt" key.
    public EventRecord setEventVisitTime(String eventVisitTime) {
        this.eventVisitTime = eventVisitTime;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    // Returns 0 until setEventDuration is called.
    public long getEventDuration() {
        return this.eventDuration;
    }

    public EventRecord setSessionNo(String sessionNo) {
        this.sessionNo = sessionNo;
        return this;
    }

    public EventRecord setSessionDuration(String sessionDuration) {
        this.sessionDuration = sessionDuration;
        return this;
    }

    public String getEventVisitTime() {
        return eventVisitTime;
    }

    public EventRecord setSessionName(String sessionName) {
        this.sessionName = sessionName;
        return this;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public EventRecord setEventCode(String eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public EventRecord setEventAction(String eventAction) {
        this.eventAction = eventAction;
        return this;
    }

    public String getSessionName() {
        return sessionName;
    }

    public EventRecord setEventPageType(String eventPageType) {
        this.eventPageType = eventPageType;
        return this;
    }

    public String getEventCode() {
        return eventCode;
    }

    public EventRecord setEventOpenType(String eventOpenType) {
        this.eventOpenType = eventOpenType;
        return this;
    }

    public String getEventAction() {
        return eventAction;
    }

    public EventRecord setEventObjectId(String eventObjectId) {
        this.eventObjectId = eventObjectId;
        return this;
    }

    public String getEventPageType() {
        return eventPageType;
    }

    public EventRecord setEventObjectName(String eventObjectName) {
        this.eventObjectName = eventObjectName;
        return this;
    }

    public String getEventOpenType() {
        return eventOpenType;
    }

    public EventRecord setEventObjectIds(String eventObjectIds) {
        this.eventObjectIds = eventObjectIds;
        return this;
    }

    public String getEventObjectId() {
        return eventObjectId;
    }

    public EventRecord setEventClassId(String eventClassId) {
        this.eventClassId = eventClassId;
        return this;
    }

    public String getEventObjectName() {
        return eventObjectName;
    }

    public EventRecord setEventClassName(String eventClassName) {
        this.eventClassName = eventClassName;
        return this;
    }

    public String getEventObjectIds() {
        return eventObjectIds;
    }

    public EventRecord setEventSwitch(String eventSwitch) {
        this.eventSwitch = eventSwitch;
        return this;
    }

    public String getEventClassId() {
        return eventClassId;
    }

    public EventRecord setEventObjectAmount(String eventObjectAmount) {
        this.eventObjectAmount = eventObjectAmount;
        return this;
    }

    public String getEventClassName() {
        return eventClassName;
    }

    public EventRecord setEventObjectNo(String eventObjectNo) {
        this.eventObjectNo = eventObjectNo;
        return this;
    }

    public String getEventSwitch() {
        return eventSwitch;
    }

    public EventRecord setEventPrePage(String eventPrePage) {
        this.eventPrePage = eventPrePage;
        return this;
    }

    public String getEventObjectAmount() {
        return eventObjectAmount;
    }

    public EventRecord setEventSum(String eventSum) {
        this.eventSum = eventSum;
        return this;
    }

    public String getEventObjectNo() {
        return eventObjectNo;
    }

    public EventRecord setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
        return this;
    }

    public String getEventPrePage() {
        return eventPrePage;
    }

    // Sets "vt"; the operation-level visit time is set through setEventVisitTime.
    public EventRecord setVisitTime(String visitTime) {
        this.visitTime = visitTime;
        return this;
    }

    public String getEventSum() {
        return eventSum;
    }

    public EventRecord setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public String getEventExtra() {
        return eventExtra;
    }

    public String getVisitTime() {
        return visitTime;
    }

    // Returns void, unlike most setters here, so it cannot sit inside a chain.
    public void setEventSourceObjectId(String eventSourceObjectId) {
        this.eventSourceObjectId = eventSourceObjectId;
    }

    public String getReferrer() {
        return referrer;
    }

    // Also returns void and must be called on its own line.
    public void setEventAimObjectId(String eventAimObjectId) {
        this.eventAimObjectId = eventAimObjectId;
    }

    public String getEventSourceObjectId() {
        return eventSourceObjectId;
    }

    // Also returns void; the value goes out under "se_ost".
    public void setEventObjectStatus(String eventObjectStatus) {
        this.eventObjectStatus = eventObjectStatus;
    }

    public String getEventAimObjectId() {
        return eventAimObjectId;
    }

    // Returns 0 until setRecordId is called.
    public int getRecordId() {
        return recordId;
    }

    // Chainable; the value goes out under "id" as a number, not as text.
    public EventRecord setRecordId(int recordId) {
        this.recordId = recordId;
        return this;
    }

    public EventRecord setOs(String os) {
        this.os = os;
        return this;
    }

    // Returns void, so it is called separately after the record is built, as SessionTracker does
    // for suspend events.
    public void setEventDuration(long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public String getEventObjectStatus() {
        return eventObjectStatus;
    }

    public EventRecord setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOs() {
        return os;
    }

    public EventRecord setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public EventRecord setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    // Screen sizes are text; callers convert numbers before setting them.
    public EventRecord setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public EventRecord setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public EventRecord setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public EventRecord setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public EventRecord setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public EventRecord setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public EventRecord setJailbreak(String jailbreak) {
        this.jailbreak = jailbreak;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public EventRecord setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public String getJailbreak() {
        return jailbreak;
    }

    public EventRecord setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public EventRecord setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public EventRecord setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getCarrier() {
        return carrier;
    }

    public EventRecord setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public String getIp() {
        return ip;
    }

    // Chainable; the value goes out under "ak".
    public EventRecord setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNetworkType() {
        return networkType;
    }

    public EventRecord setMpId(String mpId) {
        this.mpId = mpId;
        return this;
    }

    public String getMpId() {
        return mpId;
    }

    public EventRecord setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public String getBundleId() {
        return bundleId;
    }

    public EventRecord setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        // Labels each value with its wire key and prints null for unset Strings; eventDuration
        // ("e_dur") is the one field left out.
        return "Base{" +
                "id=" + recordId +
                ", ak='" + appKey + '\'' +
                ", av='" + appVersion + '\'' +
                ", an='" + appName + '\'' +
                ", bid='" + bundleId + '\'' +
                ", channel='" + channel + '\'' +
                ", country='" + country + '\'' +
                ", carrier='" + carrier + '\'' +
                ", dm='" + deviceModel + '\'' +
                ", dur='" + duration + '\'' +
                ", e_key='" + eventKey + '\'' +
                ", e_type='" + eventType + '\'' +
                ", ip='" + ip + '\'' +
                ", jb='" + jailbreak + '\'' +
                ", lat='" + latitude + '\'' +
                ", lng='" + longitude + '\'' +
                ", lang='" + language + '\'' +
                ", mpId='" + mpId + '\'' +
                ", nt='" + networkType + '\'' +
                ", os='" + os + '\'' +
                ", ov='" + osVersion + '\'' +
                ", pv='" + pageVersion + '\'' +
                ", refer='" + referrer + '\'' +
                ", sv='" + sdkVersion + '\'' +
                ", sh='" + screenHeight + '\'' +
                ", sw='" + screenWidth + '\'' +
                ", se_vt='" + eventVisitTime + '\'' +
                ", se_no='" + sessionNo + '\'' +
                ", se_dur='" + sessionDuration + '\'' +
                ", se_name='" + sessionName + '\'' +
                ", se_code='" + eventCode + '\'' +
                ", se_ac='" + eventAction + '\'' +
                ", se_pt='" + eventPageType + '\'' +
                ", se_ot='" + eventOpenType + '\'' +
                ", se_oid='" + eventObjectId + '\'' +
                ", se_osn='" + eventObjectName + '\'' +
                ", se_oids='" + eventObjectIds + '\'' +
                ", se_cid='" + eventClassId + '\'' +
                ", se_csn='" + eventClassName + '\'' +
                ", se_sw='" + eventSwitch + '\'' +
                ", se_oam='" + eventObjectAmount + '\'' +
                ", se_ono='" + eventObjectNo + '\'' +
                ", se_pp='" + eventPrePage + '\'' +
                ", se_su='" + eventSum + '\'' +
                ", se_ex='" + eventExtra + '\'' +
                ", se_soid='" + eventSourceObjectId + '\'' +
                ", se_aoid='" + eventAimObjectId + '\'' +
                ", se_ost='" + eventObjectStatus + '\'' +
                ", tz='" + timeZone + '\'' +
                ", uid='" + userId + '\'' +
                ", UUID='" + uuid + '\'' +
                ", vt='" + visitTime + '\'' +
                '}';
    }


    public EventRecord setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    // Sets only the text "dur" value; the numeric "e_dur" keeps whatever setEventDuration stored.
    public EventRecord setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    // Takes text, so callers convert coordinates first.
    public EventRecord setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public EventRecord setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    // Chainable; the value goes out under "pv".
    public EventRecord setPageVersion(String pageVersion) {
        this.pageVersion = pageVersion;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    // Chainable; the value goes out under "e_key".
    public EventRecord setEventKey(String eventKey) {
        this.eventKey = eventKey;
        return this;
    }

    public String getPageVersion() {
        return pageVersion;
    }
}
