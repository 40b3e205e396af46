package com.calbedor.tasdk.main;

import android.content.Context;

import com.calbedor.tasdk.core.SessionTracker;
import com.calbedor.tasdk.entity.OpreationInfo;
import com.calbedor.tasdk.entity.TRSOperationInfo;

import java.util.Map;

/**
 * Static facade over one shared SessionTracker. Every call before init does nothing and reports no
 * error.
 */
public class TAController {
    private static SessionTracker sTAService;

    /** 保存设备Id的标识符 */
    public final static String GInsight_ID = "gxDeviceId";

    /**
     * 初始化埋点代理服务
     *
     * @param appKey     appKey
     * @param secretKey  secretKey
     * @param platformCode  平台号
     * @param channelCode   渠道编码
     * @param gxUserId      用户Id
     * @param deviceId   设备Id
     * @param applicationContext 全局的ApplicationContext
     */
    public static void init(String appKey, String secretKey, String platformCode, String channelCode, String gxUserId, String deviceId, Context applicationContext) {
        // A new tracker is built only when none exists or the current one reports not initialized.
        // Once initialized, repeated calls with different keys, user or device are ignored.
        if (sTAService == null || !sTAService.isInitialized())
            sTAService = new SessionTracker(applicationContext, appKey, platformCode, secretKey, channelCode, deviceId, gxUserId);
    }

    /**
     * 记录通用事件(无时间)
     *
     * @param info 描述信息类
     */
    public static void recordGeneral(OpreationInfo info) {
        // Events recorded before init are dropped, not queued.
        if (sTAService != null)
            sTAService.recordGeneral(info);
    }

    /**
     * 记录通用事件(无时间)
     *
     * @param info 描述信息类
     */
    public static void recordGeneral(TRSOperationInfo info) {
        if (sTAService != null)
            sTAService.recordGeneral(info);
    }

    /**
     * 记录通用事件
     *
     * @param info 描述信息类
     */
    public static void recordGeneralWithDuration(OpreationInfo info) {
        if (sTAService != null)
            sTAService.recordGeneralWithDuration(info);
    }

    /**
     * 记录通用事件
     *
     * @param info 描述信息类
     */
    public static void recordGeneralWithDuration(TRSOperationInfo info) {
        if (sTAService != null)
            sTAService.recordGeneralWithDuration(info);
    }

    /**
     * 重置埋点服务，退出登录时调用
     */
    public static void reset() {
        // The reference is kept after release. A later init replaces it only if isInitialized()
        // then returns false.
        if (sTAService != null)
            sTAService.release();
    }

    /**
     * 向埋点服务发送设备Id
     *
     * @param key   保存设备Id的标识符
     * @param value 设备Id
     */
    public static void sendAppSelfDeviceID(String key, String value) {
        if (sTAService != null)
            sTAService.sendSelfDeviceId(key, value);
    }

    /**
     * 设置关联用户
     *
     * @param userId      用户Id
     * @param anonymousId 匿名Id
     * @param properties  其他字段(key-value)
     */
    public static void setCorrelationWithOthers(String userId, String anonymousId, Map<String, String> properties) {
        if (sTAService != null)
            sTAService.setCorrelation(userId, anonymousId, properties);
    }

    /** 是否启动日志 */
    public static void setDebuggable(boolean isDebug) {
        // Calling this before init has no effect, so set it after init.
        if (sTAService != null)
            sTAService.setLogEnabled(isDebug);
    }

    /**
     * 设置当前用户位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void setLocation(double latitude, double longitude) {
        if (sTAService != null)
            sTAService.setLocation(latitude, longitude);
    }
}
