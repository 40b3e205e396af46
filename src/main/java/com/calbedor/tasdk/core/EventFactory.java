/*
 * Builds the event records that the tracker stores and uploads. buildCommonInfo gathers app,
 * device, locale and network details once into a SystemInfo. buildOperationEvent and
 * buildBasicEvent then copy those shared fields onto each new record along with their
 * event-specific values. toOperationInfo converts an OpreationInfo payload into the
 * TRSOperationInfo that buildOperationEvent reads.
 */
package com.calbedor.tasdk.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.calbedor.tasdk.model.EventRecord;
import com.calbedor.tasdk.model.SystemInfo;
import com.calbedor.tasdk.util.AndroidVersionMap;
import com.calbedor.tasdk.util.DeviceInfo;
import com.calbedor.tasdk.util.PhoneInfo;
import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.entity.OpenStyle;
import com.calbedor.tasdk.entity.OpreationInfo;
import com.calbedor.tasdk.entity.TRSOperationInfo;

import java.util.Locale;

class EventFactory {

    /**
     * Static, so one instance serves every call; it maps the platform API level to the OS version
     * name stored in SystemInfo.
     */
    private static final AndroidVersionMap formatter = new AndroidVersionMap();

    /**
     * Copies every shared SystemInfo field, including latitude and longitude, onto the record and
     * returns the same instance so callers can return it directly.
     */
    private static EventRecord fillCommonInfo(EventRecord record, SystemInfo sysInfo) {
        record.setAppKey(sysInfo.getAppKey());
        record.setAppName(sysInfo.getAppName());
        record.setAppVersion(sysInfo.getAppVersion());
        record.setBundleId(sysInfo.getBundleId());
        record.setChannel(sysInfo.getChannel());
        record.setCarrier(sysInfo.getCarrier());
        record.setCountry(sysInfo.getCountry());
        record.setDeviceModel(sysInfo.getDeviceModel());
        record.setIp(sysInfo.getIp());
        record.setJailbreak(sysInfo.getJailbreak());
        record.setLatitude(sysInfo.getLatitude());
        record.setLongitude(sysInfo.getLongitude());
        record.setLanguage(sysInfo.getLanguage());
        record.setMpId(sysInfo.getMpId());
        record.setNetworkType(sysInfo.getNetworkType());
        record.setOs(sysInfo.getOs());
        record.setOsVersion(sysInfo.getOsVersion());
        record.setScreenHeight(sysInfo.getScreenHeight());
        record.setSdkVersion(sysInfo.getSdkVersion());
        record.setScreenWidth(sysInfo.getScreenWidth());
        record.setTimeZone(sysInfo.getTimeZone());
        record.setUserId(sysInfo.getUserId());
        record.setUuid(sysInfo.getUuid());
        return record;
    }

    static EventRecord buildOperationEvent(SystemInfo sysInfo,
                                           TRSOperationInfo info,
                                           long eventTime,
                                           String pageId,
                                           boolean isValid,
                                           String prevPageName) {
        EventRecord record = new EventRecord();
        record.setPageVersion(pageId);
        // Records that are not valid get a duration of "0"; the raw session duration is still
        // copied into the session-duration field below.
        record.setDuration(isValid ? info.getSe_dur() : "0");
        // The millisecond event time is stored as a base-36 string; TrackingDispatcher later
        // parses the first eight characters of this string with radix 36 when it builds its code.
        record.setVisitTime(DeviceInfo.toBase36(eventTime));
        record.setReferrer(prevPageName);
        record.setEventVisitTime(info.getSe_vt());
        record.setEventAction(info.getEventDetail());
        record.setEventClassId(info.getClassifyID());
        record.setEventCode(info.getEventCode());
        record.setEventClassName(info.getClassifyName());
        record.setEventExtra(info.getOtherInfo());
        record.setSessionName(info.getEventName());

        record.setSessionNo(info.getSe_no());
        record.setEventObjectAmount(info.getNumber());
        record.setEventObjectId(info.getObjectID());
        record.setEventObjectIds(info.getObjectIDs());
        record.setEventObjectNo(info.getSequence());
        record.setEventObjectName(info.getObjectName());
        ObjectType objectType = info.getObjectType();
        // A null enum on the info becomes an empty string rather than failing, here and for the
        // open style below.
        record.setEventOpenType(objectType == null ? "" : objectType.getCode());
        record.setEventPrePage(info.getPercentage());
        record.setEventPageType(info.getPageType());
        // Inverted flag: a successful operation is stored as "0" and a failed one as "1".
        record.setEventSum(info.isSuccess() ? "0" : "1");
        record.setEventSwitch(info.getSearch());
        record.setEventSourceObjectId(info.getSelfObjectID());
        record.setEventAimObjectId(info.getAttachObjectID());
        OpenStyle os = info.getOpenStyle();
        record.setEventObjectStatus(os == null ? "" : os.getCode());

        record.setSessionDuration(info.getSe_dur());
        return fillCommonInfo(record, sysInfo);
    }

    /**
     * Sets the event type to a fixed basic-event value and copies the shared fields directly
     * instead of through fillCommonInfo; unlike that helper, it leaves latitude and longitude
     * unset.
     */
    static EventRecord buildBasicEvent(SystemInfo sysInfo, String eventKey, long createTime, String pageVersion) {
        EventRecord record = new EventRecord();
        record.setEventType("bas_sdk_event");
        record.setEventKey(eventKey);
        record.setVisitTime(DeviceInfo.toBase36(createTime));
        record.setAppKey(sysInfo.getAppKey());
        record.setAppName(sysInfo.getAppName());
        record.setAppVersion(sysInfo.getAppVersion());
        record.setBundleId(sysInfo.getBundleId());
        record.setChannel(sysInfo.getChannel());
        record.setCarrier(sysInfo.getCarrier());
        record.setCountry(sysInfo.getCountry());
        record.setDeviceModel(sysInfo.getDeviceModel());
        record.setIp(sysInfo.getIp());
        record.setJailbreak(sysInfo.getJailbreak());
        record.setLanguage(sysInfo.getLanguage());
        record.setMpId(sysInfo.getMpId());
        record.setNetworkType(sysInfo.getNetworkType());
        record.setOs(sysInfo.getOs());
        record.setOsVersion(sysInfo.getOsVersion());
        record.setScreenHeight(sysInfo.getScreenHeight());
        record.setSdkVersion(sysInfo.getSdkVersion());
        record.setScreenWidth(sysInfo.getScreenWidth());
        record.setTimeZone(sysInfo.getTimeZone());
        record.setUserId(sysInfo.getUserId());
        record.setUuid(sysInfo.getUuid());
        // The page version is set last. TrackingDispatcher later parses page versions as
        // underscore-separated parts whose last two parts are numbers.
        record.setPageVersion(pageVersion);
        return record;
    }

    /**
     * Gathers device and app details into a SystemInfo that the build methods copy from. The OS
     * name is fixed to Android and the SDK version is a constant string. The rooted check is
     * stored as "1" or "0".
     */
    static SystemInfo buildCommonInfo(Context ctx, String appId, String mpId, String openId, String channelId) {
        String[] screenSize = DeviceInfo.getScreenSize(ctx);
        Locale locale = DeviceInfo.getLocale(ctx);
        String uuid = DeviceInfo.getDeviceId(ctx);
        String osVersion = formatter.getVersionName(Build.VERSION.SDK_INT);

        SystemInfo info = new SystemInfo();
        info.setAppKey(appId);
        info.setUserId(openId);
        info.setMpId(mpId);
        info.setChannel(channelId);
        info.setNetworkType(PhoneInfo.getNetworkType(ctx));
        info.setCarrier(PhoneInfo.getCarrier(ctx));
        info.setIp(PhoneInfo.getIp(ctx));
        info.setOs("Android");
        info.setOsVersion(osVersion);
        info.setSdkVersion("1.5.7");
        // Reads index 1 of the DeviceInfo array as the height and index 0 as the width.
        info.setScreenHeight(screenSize[1]);
        info.setScreenWidth(screenSize[0]);
        info.setLanguage(locale.getLanguage());
        info.setCountry(locale.getCountry());
        info.setAppName(DeviceInfo.getAppName(ctx));
        info.setAppVersion(DeviceInfo.getAppVersionName(ctx));
        info.setTimeZone(DeviceInfo.getTimeZoneName());
        info.setJailbreak(DeviceInfo.isRooted() ? "1" : "0");
        info.setBundleId(ctx.getPackageName());
        info.setDeviceModel(android.os.Build.MODEL);
        info.setUuid(uuid);
        return info;
    }

    /**
     * Returns null for a null payload. Otherwise the code, page type, object type, object id and
     * class id go through the constructor, and the rest go through setters with their values
     * unchanged.
     */
    static TRSOperationInfo toOperationInfo(OpreationInfo gsonInfo) {
        TRSOperationInfo retval = null;
        if (gsonInfo != null) {
            // The payload carries the object type as a code, which is converted to the enum here.
            ObjectType type = ObjectType.fromCode(gsonInfo.getSe_ot());
            retval = new TRSOperationInfo(gsonInfo.getSe_code(),
                    gsonInfo.getSe_pt(), type, gsonInfo.getSe_oid(), gsonInfo.getSe_cid());
            retval.setSe_vt(gsonInfo.getSe_vt());
            retval.setSe_no(gsonInfo.getSe_no());
            retval.setSe_dur(gsonInfo.getSe_dur());
            retval.setEventName(gsonInfo.getSe_name());
            retval.setEventDetail(gsonInfo.getSe_ac());
            retval.setObjectName(gsonInfo.getSe_osn());
            retval.setClassifyName(gsonInfo.getSe_csn());
            retval.setSearch(gsonInfo.getSe_sw());
            retval.setNumber(gsonInfo.getSe_oam());
            retval.setSequence(gsonInfo.getSe_ono());
            retval.setPercentage(gsonInfo.getSe_pp());
            // Only the exact lowercase string true marks success; null, "TRUE" or any other value
            // gives false.
            if (TextUtils.equals("true", gsonInfo.getSe_su())) {
                retval.setSuccess(true);
            } else {
                retval.setSuccess(false);
            }
            retval.setOtherInfo(gsonInfo.getSe_ex());
        }
        return retval;
    }
}
