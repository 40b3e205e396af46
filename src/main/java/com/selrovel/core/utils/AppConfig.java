/*
 * Keeps app settings, caches and small records in one private SharedPreferences file, and each
 * getter falls back to its own default. init(Context) sets the shared instance. getInstance also
 * creates one on first use from the AppUtils context, with double-checked locking on the volatile
 * field, and a later init replaces it. Every setter except setHost writes with apply, which saves
 * to disk in the background, so a read right after a write in the same process already sees the
 * new value.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 应用设置：调试 host、首次启动、渠道、设备信息、启动页缓存、各类开关和记录，存放在 SharedPreferences 中，
 * 进程重启后仍在。使用前须先调用 init(Context)。
 */
public class AppConfig {

    private static final String SP_NAME = "app_config";
    /**
     * getHost returns this until setHost stores another host.
     */
    private static final String DEFAULT_HOST = "api.news.example";
    /** 提示记录最多保留的天数 */
    private static final int NOTIFY_RECORD_DAYS = 4;

    /**
     * volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile AppConfig instance;
    private final SharedPreferences sp;

    private AppConfig(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Not locked; it replaces any instance getInstance made before, and both read the same
        // named preferences file.
        instance = new AppConfig(context);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) instance = new AppConfig(AppUtils.getContext());
            }
        }
        return instance;
    }

    public static AppConfig get() {
        return getInstance();
    }

    private void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    // 调试环境 host
    public String getHost() {
        return sp.getString("host", DEFAULT_HOST);
    }

    public void setHost(String host) {
        // commit writes to disk on the calling thread and returns whether it worked, which is
        // ignored here; every other setter uses apply instead.
        sp.edit().putString("host", host).commit();
    }

    public boolean isOpenHttps() {
        // When nothing is stored, HTTPS counts as on.
        return sp.getBoolean("open_https", true);
    }

    public void setOpenHttps(boolean https) {
        putBoolean("open_https", https);
    }

    // 首次启动：看过引导页之前都算首次启动
    public boolean isFirstLaunch() {
        // Inverted flag: this is true until markGuideShown stores guide_shown, so a fresh install
        // or cleared data counts as a first launch.
        return !sp.getBoolean("guide_shown", false);
    }

    public void markGuideShown() {
        putBoolean("guide_shown", true);
    }

    public String getChannel() {
        return sp.getString("channel", "");
    }

    public void setChannel(String channel) {
        putString("channel", channel);
    }

    public String getImei() {
        return sp.getString("imei", "");
    }

    public void setImei(String imei) {
        putString("imei", imei);
    }

    /**
     * 设备号，第一次取时生成并保存
     */
    public String getDid() {
        // A missing or empty stored value leads to a new random UUID, which is saved so later
        // calls return the same id until app data is cleared.
        String did = sp.getString("did", null);
        if (TextUtils.isEmpty(did)) {
            did = UUID.randomUUID().toString();
            putString("did", did);
        }
        return did;
    }

    public boolean isNotifyShown() {
        return sp.getBoolean("notify_shown", false);
    }

    public void setNotifyShown(boolean shown) {
        putBoolean("notify_shown", shown);
    }

    public String getSplashAdCache() {
        return sp.getString("splash_ad_cache", null);
    }

    public void setSplashAdCache(String json) {
        putString("splash_ad_cache", json);
    }

    public String getRecommendCache() {
        return sp.getString("recommend_cache", null);
    }

    public long getPushTimestamp() {
        return sp.getLong("push_timestamp", 0);
    }

    public void setPushTimestamp(long timestamp) {
        putLong("push_timestamp", timestamp);
    }

    public long getArTimestamp() {
        return sp.getLong("ar_timestamp", 0);
    }

    public long getServiceVersion() {
        return sp.getLong("service_version", 0);
    }

    public void setServiceVersion(long version) {
        putLong("service_version", version);
    }

    public boolean isAutoPlayVideoWithWifi() {
        return sp.getBoolean("auto_play_video_wifi", true);
    }

    public void setAutoPlayVideoWithWifi(boolean autoPlay) {
        putBoolean("auto_play_video_wifi", autoPlay);
    }

    public boolean isDailyHotspotPush() {
        return sp.getBoolean("daily_hotspot_push", true);
    }

    public void setDailyHotspotPush(boolean push) {
        putBoolean("daily_hotspot_push", push);
    }

    public String getLastClearCacheTime() {
        return sp.getString("last_clear_cache_time", "");
    }

    public void setLastClearCacheTime(String time) {
        putString("last_clear_cache_time", time);
    }

    public void setLastMessageTime(long time) {
        putLong("last_message_time", time);
    }

    // 预下载的安装包
    public void saveApkUri(String uri) {
        putString("preload_apk_uri", uri);
    }

    public String getPreloadApkUri() {
        return sp.getString("preload_apk_uri", "");
    }

    /**
     * 通知提示记录："今天#前一次#..."，最近的在前
     */
    public String getNotifyRecord() {
        return sp.getString("notify_record", "");
    }

    /**
     * Puts day in front unless it is already the first entry, then keeps at most
     * NOTIFY_RECORD_DAYS entries. Example: record "d3#d2#d1#d0" with day "d4" becomes
     * "d4#d3#d2#d1", and saving "d4" again leaves it unchanged. Only the first entry is compared,
     * so a day that matches an older entry is added again.
     */
    public void saveNotifyRecord(String day) {
        String record = getNotifyRecord();
        if (TextUtils.isEmpty(record)) {
            record = day;
        } else if (!record.split("#")[0].equals(day)) {
            String[] days = (day + "#" + record).split("#");
            StringBuilder builder = new StringBuilder();
            // The loop joins the entries with '#' and also cuts the list short; i < days.length
            // handles records shorter than the limit.
            for (int i = 0; i < days.length && i < NOTIFY_RECORD_DAYS; i++) {
                if (i > 0) builder.append('#');
                builder.append(days[i]);
            }
            record = builder.toString();
        }
        putString("notify_record", record);
    }

    public boolean isMuted() {
        return sp.getBoolean("muted", false);
    }

    public boolean isSubscribed() {
        return sp.getBoolean("subscribed", false);
    }

    // 用户改过频道后，首页按关注的频道排序
    public boolean isHomeChannelSortEnabled() {
        // Read from the key modify_channels; setRecordModifyChannels writes it and only ever sets
        // it to true.
        return sp.getBoolean("modify_channels", false);
    }

    public void setRecordModifyChannels() {
        putBoolean("modify_channels", true);
    }

    public String getRedPacketDate() {
        return sp.getString("red_packet_date", "");
    }

    public void setRedPacketDate(String date) {
        putString("red_packet_date", date);
    }

    public String getRedPacketDay() {
        return sp.getString("red_packet_day", "");
    }

    public void saveRedPacketDay(String day) {
        putString("red_packet_day", day);
    }

    public boolean isNoImageMode() {
        return sp.getBoolean("no_image_mode", false);
    }

    public boolean isImageReplaceEnabled() {
        return sp.getBoolean("image_replace", false);
    }
}
