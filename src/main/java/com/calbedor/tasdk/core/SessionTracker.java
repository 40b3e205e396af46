/*
 * Turns an Android app's lifecycle into uploaded analytics events. Construction checks the
 * Application and keys, builds one shared SystemInfo and a TrackingDispatcher, restores persisted
 * counters and registers an ActivityTracker for activity lifecycle callbacks. The tracker reports
 * back through the ForegroundListener methods, which emit startup, resume and suspend events. The
 * public record methods turn caller-supplied operation info into business events. Ids combine the
 * current start time, the persisted launch count, tracker counters and the device UUID. Every
 * public entry point except setLogEnabled, release and isInitialized catches and only logs its own
 * exceptions, so after a failed init, calls that reach a still-null field just log.
 */
package com.calbedor.tasdk.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calbedor.tasdk.model.EventRecord;
import com.calbedor.tasdk.model.SystemInfo;
import com.calbedor.tasdk.util.DeviceInfo;
import com.calbedor.tasdk.util.Logger;
import com.calbedor.tasdk.util.PreferenceHelper;
import com.calbedor.tasdk.util.ProcessUtil;
import com.calbedor.tasdk.network.EventStore;
import com.calbedor.tasdk.entity.OpreationInfo;
import com.calbedor.tasdk.entity.TRSOperationInfo;

import java.util.Map;

/**
 * SDK核心类
 *
 */
public class SessionTracker implements ForegroundListener {

    /**
     * Event keys handed to EventFactory.buildBasicEvent for startup, suspend and resume events
     * respectively.
     */
    private static final String startupKey = "bas_startup";
    private static final String suspendKey = "bas_suspend";
    private static final String resumeKey = "bas_resume";

    /**
     * Set at construction and reset by each startup; its base-36 form leads every event and
     * session id, so ids built before the first startup carry the construction time.
     */
    private long startTime = System.currentTimeMillis();        //应用启动时间
    /**
     * Loaded from preferences under "openCount" in init, then incremented and saved on each
     * startup, so it keeps counting across process restarts.
     */
    private int openCount = 0;                                  //应用启动次数
    private Application application;
    private TrackingDispatcher eventUploader;           //终端日志上传
    /**
     * Set to true only as the last step of init, so it stays false if any earlier step threw.
     */
    private boolean initialized = false;                        //是否初始化完成

    /**
     * Built in init with this object as its listener; owns the page index, launch count, event
     * sequence, open style and page names read below.
     */
    private ActivityTracker activityTracker;

    //系统信息
    private SystemInfo systemInfo;


    /**
     * 构造方法
     *
     * @param context 上下文
     * @param appKey  app接入key
     * @param appId   app标识
     * @param url     事件记录URL
     */
    public SessionTracker(Context context, String appKey, String appId, String url, String bundleId, String mpID, String userId) {
        super();
        // All checks and setup happen in init, which swallows failures; isInitialized is the only
        // way to learn after construction whether tracking is active.
        init(context, appKey, appId, url, bundleId, mpID, userId);
    }

    /**
     * 生成事件ID
     * 日志ID = 应用启动时间[base36]_启动次数_stat_index_UUID
     *
     * @return String
     */
    private String buildEventId(int opened, int stat, int index, String uuid) {
        // With openCount 3, stat 2, index 5 and uuid "u1", the id is the base-36 start time
        // followed by "_3_2_5_u1".
        return DeviceInfo.toBase36(startTime) + "_" + opened + "_" + stat + "_" + index + "_" + uuid;
    }

    /**
     * 将启动次数保存到配置文件
     *
     * @param openedCount 启动次数
     */
    private void saveOpenCount(int openedCount) {
        // Read back by loadOpenCount under the same key, with a default of 0.
        PreferenceHelper.putInt(application, "openCount", openedCount);
    }

    /**
     * 应用启动
     */
    private void handleStartup(int index, boolean first) {
        // The new start time and incremented count are in place before the id is built, so the
        // startup event carries the new launch, always with stat 1; a fresh install goes from the
        // stored default 0 to 1. The page index is reset only after the event has been dispatched.
        try {
            //更新开始时间戳
            startTime = System.currentTimeMillis();
            //累加启动代数
            openCount += 1;
            // Saving before dispatch means the launch count advances even if building or sending
            // the event throws afterwards.
            saveOpenCount(openCount);
            //ID
            String id = buildEventId(openCount, 1, index, systemInfo.getUuid());
            //构建事件记录
            EventRecord event = EventFactory.buildBasicEvent(systemInfo, startupKey, startTime, id);
            //发送启动事件
            eventUploader.dispatch(event, true);
            //复位索引
            activityTracker.resetPageIndex();
        } catch (Exception ex) {
            Logger.logPrivateError("onAppStartup", ex);
        }
    }

    /**
     * @param context  上下文
     * @param appKey   app接入key
     * @param appId    app标识
     * @param url      事件上报地址
     * @param bundleId 应用标识
     * @param mpID     设备标识
     * @param userId   用户id
     */
    private void init(Context context, String appKey, String appId, String url, String bundleId, String mpID, String userId) {
        // Each failed check throws into the catch below, which logs and returns with initialized
        // still false. After validation the order matters: the dispatcher and the device-id send
        // need systemInfo's UUID, and the saved visit count must be loaded before the
        // ActivityTracker is built from it.
        try {
            Logger.logPrivate("method call", "init()");
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            // Outside the main process init stops here, so a secondary process sets no fields and
            // registers no callbacks.
            if (!ProcessUtil.isMainProcess(context)) {
                throw new Exception("not main process");
            }
            // Lifecycle callbacks are registered on this object, so the context must be the
            // Application itself; an Activity context is rejected here rather than converted.
            if (!(context instanceof Application)) {
                throw new IllegalArgumentException("context not instance of Application");
            }
            application = (Application) context;
            final boolean debuggable = ProcessUtil.isDebuggable(application);
            // Logger.enabled is static, so console logging for the whole process defaults to
            // whether the app is debuggable, until setLogEnabled changes it.
            Logger.enabled = debuggable;
            //检查参数
            if (TextUtils.isEmpty(appKey)) {
                // TextUtils.isEmpty treats null and "" alike; appKey, appId and url are required,
                // while bundleId, mpID and userId are not checked.
                throw new IllegalArgumentException("appKey is Empty");
            }
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appId is Empty");
            }
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is Empty");
            }
            //构造系统信息
            systemInfo = EventFactory.buildCommonInfo(application, appKey, appId, bundleId, userId);
            //构造事件上传接口
            eventUploader = new TrackingDispatcher(url, appKey, new EventStore(application));
            //发送设备信息
            eventUploader.sendDeviceId2(appId, systemInfo.getUuid(), mpID == null ? "" : mpID);
            //读取openCount
            openCount = loadOpenCount();
            //读取累计已访问页面数
            int actCounter = loadSumVisitCount();
            //创建并注册ActivityCallback
            activityTracker = new ActivityTracker(this, actCounter);
            // Callbacks start only after systemInfo and the dispatcher exist, and before
            // initialized is set.
            registerActivityCallbacks(activityTracker);
            //初始化完成
            initialized = true;
        } catch (Exception ex) {
            // Failures are logged at info level and not rethrown.
            Logger.logInfo("init()", ex);
        }
    }

    /**
     * 注册应用程序的Activity生命周期监听
     *
     * @param activityTracker 生命周期监听
     */
    private void registerActivityCallbacks(ActivityTracker activityTracker) {
        // A null tracker is skipped rather than passed to registerActivityLifecycleCallbacks.
        if (activityTracker != null) {
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    /**
     * Stores the page index reported at the last move to the background; loadSumVisitCount hands
     * it to the next ActivityTracker built by init.
     */
    private void saveSumVisitCount(int sumVisitCount) {
        //将已访问总数保存到配置文件
        PreferenceHelper.putInt(application, "sumVisitCount", sumVisitCount);
    }

    /**
     * Unlike buildEventId, the middle fields come from the tracker. With openCount 3, page index 7
     * and launch count 2, the id is the base-36 start time, then "_3_7_2_", then the UUID.
     * Business events use this id and lifecycle events use buildEventId.
     */
    private String buildSessionId() {
        int activityGen = activityTracker.getPageIndex();
        int viewGen = activityTracker.getLaunchCount();
        StringBuffer buffer = new StringBuffer();
        buffer.append(DeviceInfo.toBase36(startTime)).append("_");
        buffer.append(openCount).append("_");
        buffer.append(activityGen).append("_");
        buffer.append(viewGen).append("_");
        buffer.append(systemInfo.getUuid());
        return buffer.toString();
    }

    /**
     * The default of 0 means the first startup after a fresh install records launch 1.
     */
    private int loadOpenCount() {
        return PreferenceHelper.getInt(application, "openCount", 0);
    }

    //读取上次已访问页面计数
    private int loadSumVisitCount() {
        // Defaults to 1, not 0, when nothing has been saved yet.
        return PreferenceHelper.getInt(application, "sumVisitCount", 1);
    }

    /**
     * 设置地理位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setLocation(double lat, double lng) {
        // Coordinates are stored as Double.toString text (31.5 becomes "31.5") on the shared
        // SystemInfo that every event factory call receives.
        try {
            systemInfo.setLatitude(Double.toString(lat));
            systemInfo.setLongitude(Double.toString(lng));
        } catch (Exception ex) {
            Logger.logInfo("setLocation(double, double)", ex);
        }
    }

    @Override
    public void onPageSwitched(int index, int type) {
        try {
            // Page indexes divisible by 10 (0, 10, 20...) trigger a dispatch with a null event,
            // logged as sending cached data; other indexes do nothing.
            if (index % 10 == 0) {
                Logger.logPrivate("onPageResume", "send cache data");
                eventUploader.dispatch(null, true);
            }
        } catch (Exception ex) {
            Logger.logPrivateError("onPageResume", ex);
        }
    }

    @Override
    public void onEnterForeground(int stat, int index, long interval) {
        try {
            //如果距离上次进入后台的时间超过30秒或stat为1,视为一次新的启动
            if (interval > 30 * 1000 || stat == 1) {
                // The boundary is strict: an interval of 30,001 ms or stat 1 counts as a new
                // launch, while exactly 30,000 ms with any other stat falls to the resume branch.
                handleStartup(index, stat == 1 ? true : false);
            } else {
                //ID
                String id = buildEventId(openCount, stat, index, systemInfo.getUuid());
                //PageActivity初始化时间
                long time = activityTracker.getActivityStartTime();
                //构建resume事件记录
                EventRecord event = EventFactory.buildBasicEvent(systemInfo, resumeKey, time, id);
                // The resume id uses the unchanged openCount, and the event time is the tracker's
                // activity start time rather than now.
                eventUploader.dispatch(event, false);
            }
        } catch (Exception ex) {
            Logger.logPrivateError("onAppResume", ex);
        }
    }

    /**
     * 发送自身的设备id
     *
     * @param oldMpID 原设备标识
     * @param newMpID 新设备标识
     */
    public void sendSelfDeviceId(String oldMpID, String newMpID) {
        // Only newMpID must be non-empty; oldMpID passes through as given, with the current mpId,
        // UUID and versions taken from systemInfo.
        try {
            if (TextUtils.isEmpty(newMpID)) {
                throw new IllegalArgumentException("newDeviceId is Empty");
            }
            eventUploader.sendSelfDeviceId(application, systemInfo.getMpId(), systemInfo.getUuid(), oldMpID, newMpID,
                    systemInfo.getOsVersion(), systemInfo.getSdkVersion());
        } catch (Exception ex) {
            Logger.logInfo("sendAppSelfDeviceID(String, String)", ex);
        }
    }

    /**
     * 设置协同设备信息
     *
     * @param app        APP标识
     * @param mpIds      设备标识
     * @param deviceInfo 设备信息
     */
    public void setCorrelation(String app, String mpIds, Map<String, String> deviceInfo) {
        try {
            // Arguments are passed through unchecked, together with systemInfo's mpId, UUID, OS
            // version and SDK version.
            eventUploader.setCorrelationWithOthers(app, mpIds, deviceInfo, systemInfo.getMpId(), systemInfo.getUuid(),
                    systemInfo.getOsVersion(), systemInfo.getSdkVersion());
        } catch (Exception ex) {
            Logger.logInfo("setCorrelationWithOthers(String, String, Map<String, String>)", ex);
        }
    }

    /**
     * 打开/关闭日志打印到控制台
     *
     * @param enabled true：打开
     */
    public void setLogEnabled(boolean enabled) {
        // Because Logger.enabled is static, this overrides the debuggable-based default from init
        // for all later Logger calls in the process.
        Logger.enabled = enabled;
    }

    public void release() {
    }

    //是否初始化完成
    public boolean isInitialized() {
        // True only if init completed every step.
        return initialized;
    }

    @Override
    public void onEnterBackground(int stat, int index, long interval) {
        try {
            //ID
            String id = buildEventId(openCount, stat, index, systemInfo.getUuid());
            //PageActivity初始化时间
            long time = activityTracker.getActivityStartTime();
            //构建suspend事件记录
            EventRecord event = EventFactory.buildBasicEvent(systemInfo, suspendKey, time, id);
            //停留时长
            event.setEventDuration(interval);
            //保存累计已访问页面数
            saveSumVisitCount(index);
            //发送suspend事件
            eventUploader.dispatch(event, true);
        } catch (Exception ex) {
            Logger.logPrivateError("onAppSuspend", ex);
        }
    }

    /**
     * 记录带时长的业务事件, 时长超过一天的事件不发送
     *
     * @param eventInfo 业务信息
     */
    public void recordGeneralWithDuration(OpreationInfo eventInfo) {
        try {
            // A failure while converting the old type is logged here; the converted info then goes
            // through the same window and numbering as the newer overload.
            recordGeneralWithDuration(EventFactory.toOperationInfo(eventInfo));
        } catch (Exception ex) {
            Logger.logInfo("recordGeneralWithDuration(OpreationInfo)", ex);
        }
    }

    /**
     * 记录带时长的业务事件, 时长超过一天的事件不发送
     * 未设置openStyle时自动填写
     *
     * @param eventInfo 业务信息
     */
    public void recordGeneralWithDuration(TRSOperationInfo eventInfo) {
        // Becomes true only for events that also update the tracker's current page name; it is
        // passed on to the event factory.
        boolean corrected = false;
        try {
            if (eventInfo == null) {
                throw new NullPointerException("opreationInfo == null");
            }
            //事件时长
            long duration = System.currentTimeMillis() - eventInfo.getCreateTimeStamp();
            // se_dur is written onto the caller's object before the window check, so it is updated
            // even when the event is then dropped.
            eventInfo.setSe_dur(Long.toString(duration));
            //24h = 24 * 60 * 60 * 1000, 1day
            if (duration >= 0 && duration <= 24 * 60 * 60 * 1000) {
                // Only durations from 0 to 86,400,000 ms inclusive get here. Info created
                // 90,000,000 ms ago, or stamped in the future (negative duration), is dropped
                // without a log and uses no event index.
                if (eventInfo.getOpenStyle() == null) {
                    //如果用户没有手动设置，使用当前打开方式
                    eventInfo.setOpenStyle(activityTracker.getOpenStyle());
                }
                //自动生成流水号
                eventInfo.setSe_no(Integer.toString(activityTracker.nextEventIndex()));
                // For event code "A0010" the tracker's page name is taken from the event's page
                // type; other codes leave the page name unchanged.
                if ("A0010".equals(eventInfo.getEventCode())) {
                    //自动填写当前页面名称
                    activityTracker.setPageName(eventInfo.getPageType());
                    corrected = true;
                }
                //PageActivity启动时间
                long time = activityTracker.getActivityStartTime();
                //上一个PageActivity名称
                String prevCode = activityTracker.getPreviousPageName();

                //构建业务事件记录
                EventRecord event = EventFactory.buildOperationEvent(systemInfo, eventInfo, time, buildSessionId(), corrected, prevCode);
                //发送业务事件
                eventUploader.dispatch(event, false);
            }
        } catch (Exception ex) {
            Logger.logInfo("recordGeneralWithDuration(TRSOperationInfo)", ex);
        }
    }

    /**
     * 记录业务事件, 时长记为0
     *
     * @param eventInfo 业务信息
     */
    @Deprecated
    public void recordGeneral(OpreationInfo eventInfo) {
        try {
            // Converts the old info type and delegates to the TRSOperationInfo overload;
            // conversion failures are logged here.
            recordGeneral(EventFactory.toOperationInfo(eventInfo));
        } catch (Exception ex) {
            Logger.logInfo("recordGeneral(OpreationInfo)", ex);
        }
    }


    /**
     * 记录业务事件, 时长记为0
     *
     * @param eventInfo 业务信息
     */
    public void recordGeneral(TRSOperationInfo eventInfo) {
        // There is no time window, open-style fill or page-name update: duration is fixed at "0",
        // corrected is false and the previous page is empty, but each call still uses one event
        // index.
        try {
            if (eventInfo == null) {
                throw new NullPointerException("recordGeneral(TRSOperationInfo) : opreationInfo == null");
            }
            //无需计算事件时间及时长
            //自动生成流水号
            eventInfo.setSe_no(Integer.toString(activityTracker.nextEventIndex()));
            //se_dur
            eventInfo.setSe_dur("0");
            //PageActivity启动时间
            long time = activityTracker.getActivityStartTime();
            //构建业务事件记录
            EventRecord event = EventFactory.buildOperationEvent(systemInfo, eventInfo, time, buildSessionId(), false, "");
            //发送业务事件
            eventUploader.dispatch(event, false);
        } catch (Exception ex) {
            Logger.logInfo("recordGeneral(TRSOperationInfo)", ex);
        }
    }
}
