/*
 * Holds the device, app and user attributes shared by every event. SessionTracker builds one
 * instance through EventFactory.buildCommonInfo during init and passes it to each event factory
 * call. It also reads the UUID into every event and session id, reads mpId and versions when
 * sending device ids, and writes latitude and longitude through setLocation. All attributes are
 * strings, including screen sizes and coordinates. Setters return void rather than chaining, and
 * toString lists every field except latitude and longitude.
 */
package com.calbedor.tasdk.model;

/**
 * 系统信息
 */
public class SystemInfo {
    private String appKey;       //应用接入分配的APP Key
    private String os;           //操作系统
    private String osVersion;    //操作系统版本
    /**
     * Appended to every id built by SessionTracker's buildEventId and buildSessionId, and sent
     * alongside device ids.
     */
    private String uuid;         //UUID
    private String sdkVersion;   //SDK版本号
    /**
     * Dimensions are kept as text; callers convert numbers before setting them.
     */
    private String screenHeight; // 屏幕的高度
    private String screenWidth;  // 屏幕的宽度
    private String language;     // 手机的语言
    private String country;      // 手机设备的当前国家地区
    private String appVersion;   // App的版本号
    private String appName;      // App的名称
    private String jailbreak;    // 设备是否越狱状态
    private String timeZone;     // 设备的时区信息
    private String deviceModel;  // 设备型号
    private String carrier;      // 运营商
    private String ip;           // 用户手机的ip
    private String networkType;  // 设备当前使用的网络类型
    /**
     * Read by SessionTracker.sendSelfDeviceId and setCorrelation as the current device id.
     */
    private String mpId;         // 用户当前的设备ID
    private String bundleId;     // app的bundleId
    private String userId;       // 用户ID
    private String channel;      // 渠道信息
    /**
     * SessionTracker.setLocation writes these as Double.toString text, e.g. "31.5".
     */
    private String latitude;     // 用户地址纬度
    private String longitude;    // 用户地址经度


    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Changing the UUID after init changes the last segment of every id built afterwards.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getJailbreak() {
        return jailbreak;
    }

    public void setJailbreak(String jailbreak) {
        this.jailbreak = jailbreak;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getMpId() {
        return mpId;
    }

    /**
     * Void setter; later sendSelfDeviceId and setCorrelation calls pick up the new value.
     */
    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Takes text; setLocation converts with Double.toString before calling.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Prints each field under its event wire key but leaves out latitude and longitude.
        return "SystemBase{" +
                ", os='" + os + '\'' +
                ", ov='" + osVersion + '\'' +
                ", UUID='" + uuid + '\'' +
                ", sv='" + sdkVersion + '\'' +
                ", sh='" + screenHeight + '\'' +
                ", sw='" + screenWidth + '\'' +
                ", lang='" + language + '\'' +
                ", country='" + country + '\'' +
                ", av='" + appVersion + '\'' +
                ", an='" + appName + '\'' +
                ", jb='" + jailbreak + '\'' +
                ", tz='" + timeZone + '\'' +
                ", dm='" + deviceModel + '\'' +
                ", carrier='" + carrier + '\'' +
                ", ip='" + ip + '\'' +
                ", nt='" + networkType + '\'' +
                ", ak='" + appKey + '\'' +
                ", mpId='" + mpId + '\'' +
                ", bid='" + bundleId + '\'' +
                ", uid='" + userId + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
