/*
 * Builds analytics events and hands them to the TA SDK through TAController. newBuilder returns a
 * Builder whose setters either fill TA fields or collect extra key-value pairs. build() makes sure
 * the SDK is initialized, copies the fields into a TRSOperationInfo, merges the extra pairs into
 * its otherInfo JSON, and wraps the result in an Analytics object. send() or sendAndEnd() then
 * records that info. SDK setup is guarded by one static flag shared by init, setCorrelation and
 * every build().
 */
package cn.torvavel.news.analytics;

import android.content.Context;

import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.entity.OpenStyle;
import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.main.TAController;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点：页面上的事件经 TA SDK（{@link TAController}）记录并上报。
 * <pre>
 * Analytics.newBuilder(context, "200007", "200007", "AppContentClick", false)
 *         .setEventName(..).setObjectId(..)...build().send();
 * </pre>
 * 停留时长事件：build() 时开始计时，sendAndEnd() 时带时长记录。
 */
public class Analytics {
    /**
     * Passed to TAController.init as its first argument, together with the platform string below.
     */
    private static final String APP_KEY = "YOUR_TA_APP_KEY";
    private static final String PLATFORM = "android";
    /** 上报地址：App 的 host 下的这个路径（设备 Id 发往同一目录下的 openapi/appDeviceId） */
    private static final String UPLOAD_PATH = "/ta/upload";

    /**
     * Checked and set inside the synchronized init, so the SDK is initialized at most once per
     * process even when several threads build events. It is never reset.
     */
    private static boolean initialized;

    /**
     * Built once in Builder.build, and this class does not change it afterwards. send and
     * sendAndEnd record this same object.
     */
    private final TRSOperationInfo info;
    /**
     * Copied from the builder. It decides which TAController recording method send() calls.
     */
    private final boolean withDuration;

    private Analytics(TRSOperationInfo info, boolean withDuration) {
        this.info = info;
        this.withDuration = withDuration;
    }

    /**
     * @param eventCode    TA 事件编码
     * @param umCode       友盟事件 Id（本 App 不带友盟统计，不上报）
     * @param eventKey     事件分类，如 "AppTabClick"（同上）
     * @param withDuration 是否为时长事件
     */
    public static Builder newBuilder(Context context, String eventCode, String umCode, String eventKey, boolean withDuration) {
        // umCode and eventKey are accepted but not forwarded. Only eventCode and withDuration
        // reach the Builder.
        return new Builder(context, eventCode, withDuration);
    }

    public static Params newParams() {
        // Each call returns a fresh, empty Params that is not attached to any builder. Its JSON
        // has to be passed in explicitly, for example via setOtherInfo(params.toString()).
        return new Params();
    }

    /** 关联其他设备标识（如个推的 gxDeviceId） */
    public static void setCorrelation(Map<String, String> correlations) {
        // Initializes first, with the application-wide context, because correlations can be set
        // before any event is built. The map is forwarded as given.
        init(AppUtils.getContext());
        TAController.setCorrelationWithOthers("", "", correlations);
    }

    /**
     * TA SDK 只初始化一次：应用启动时（ZJApplication），好让它从第一个页面起数到每个页面的进出；
     * 上报地址取自 App 的 host 设置，在 TAController.init 的第二位（SessionTracker 的 url），设备 Id 为 App 的 did
     */
    public static synchronized void init(Context context) {
        // The flag is set before TAController.init runs, so every later call from setCorrelation
        // or Builder.build returns here immediately.
        if (initialized) return;
        initialized = true;
        AppConfig config = AppConfig.get();
        // The scheme follows the HTTPS setting and UPLOAD_PATH is appended directly to the host.
        // The host must therefore be a bare host name with no scheme; a trailing slash would put a
        // double slash before ta.
        String url = (config.isOpenHttps() ? "https://" : "http://") + config.getHost() + UPLOAD_PATH;
        // Argument order matters: key, upload URL, platform, channel, an empty string, the device
        // id, and finally the application context, which outlives any Activity passed in.
        TAController.init(APP_KEY, url, PLATFORM, config.getChannel(), "", config.getDid(), context.getApplicationContext());
    }

    /** 记录事件；时长事件记录从 build() 至今的时长 */
    public void send() {
        // withDuration selects the timed recording; a plain event goes through recordGeneral.
        if (withDuration) {
            TAController.recordGeneralWithDuration(info);
        } else {
            TAController.recordGeneral(info);
        }
    }

    /** 结束并记录时长事件（页面停留） */
    public void sendAndEnd() {
        // Records with duration regardless of withDuration, so an event built with withDuration
        // false still takes the timed path here.
        TAController.recordGeneralWithDuration(info);
    }

    /** 其他字段，toString() 为 JSON */
    public static class Params {
        /**
         * LinkedHashMap keeps insertion order, so JSON keys appear in the order each key was first
         * put. Putting a key again replaces its value but keeps its position.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Returns this so that puts can be chained. A later put with the same key overwrites the
         * earlier value.
         */
        public Params put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            // Serializes the map with a default Gson on every call. For example, put("a",
            // 1).put("b", true) gives {"a":1,"b":true}.
            return new Gson().toJson(values);
        }
    }

    /**
     * 事件的各字段：TA 字段（事件名称、对象、分类、页面类型、搜索词……）写入 TRSOperationInfo，
     * 其余的键值与 setOtherInfo 的 JSON 合并为 otherInfo。
     */
    public static class Builder {
        /**
         * Used only by build() to initialize the SDK; init itself switches to the application
         * context.
         */
        private final Context context;
        private final String eventCode;
        private final boolean withDuration;
        private String eventName;
        private String eventDetail;
        private String objectId;
        private String objectName;
        private ObjectType objectType;
        private String classifyId;
        private String classifyName;
        private String pageType;
        private String search;
        private String selfObjectId;
        private OpenStyle openStyle;
        /**
         * Defaults to true, so an event records success unless setSuccess(false) is called.
         */
        private boolean success = true;
        /**
         * Raw string from setOtherInfo and its aliases. It is parsed only when extra pairs exist;
         * see otherInfo().
         */
        private String otherInfo;
        /**
         * Extra pairs collected by the put-style setters and merged into otherInfo when build()
         * runs.
         */
        private final Params others = new Params();

        Builder(Context context, String eventCode, boolean withDuration) {
            this.context = context;
            this.eventCode = eventCode;
            this.withDuration = withDuration;
        }

        /**
         * Keeps null as null instead of turning it into the text "null". Any other value goes
         * through String.valueOf, so 123L becomes "123".
         */
        private static String text(Object value) {
            return value == null ? null : String.valueOf(value);
        }

        private Builder put(String key, Object value) {
            others.put(key, value);
            return this;
        }

        public Analytics build() {
            // Initializes the SDK here as well, so an event built before startup initialization
            // still gets a configured controller.
            init(context);
            // Event code, page type, object type, object id and classify id go through the
            // constructor. The remaining fields are set one by one below, nulls included.
            TRSOperationInfo info = new TRSOperationInfo(eventCode, pageType, objectType, objectId, classifyId);
            info.setEventName(eventName);
            info.setEventDetail(eventDetail);
            info.setObjectName(objectName);
            info.setClassifyName(classifyName);
            info.setSearch(search);
            info.setSelfObjectID(selfObjectId);
            info.setOpenStyle(openStyle);
            info.setSuccess(success);
            // The merged JSON is computed at this point, so put calls made on this builder after
            // build() do not affect the returned event.
            info.setOtherInfo(otherInfo());
            return new Analytics(info, withDuration);
        }

        /** setOtherInfo 给的 JSON 加上其余键值；给的不是 JSON 对象时放在 "otherInfo" 下 */
        private String otherInfo() {
            // With no extra pairs, the raw otherInfo string is passed on untouched, even when it
            // is null or not JSON.
            if (others.values.isEmpty()) return otherInfo;
            JsonObject json = new JsonObject();
            if (otherInfo != null) {
                JsonElement given;
                try {
                    // Text the parser cannot read is wrapped as a JSON string, so it is kept
                    // rather than dropped.
                    given = new JsonParser().parse(otherInfo);
                } catch (JsonParseException ex) {
                    given = new JsonPrimitive(otherInfo);
                }
                // Keys of a JSON object are copied to the top level. Any other JSON value is
                // nested under "otherInfo": for example, [1,2] with putNewsId(5) gives
                // {"otherInfo":[1,2],"newsId":5}.
                if (given.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : given.getAsJsonObject().entrySet()) json.add(e.getKey(), e.getValue());
                } else {
                    json.add("otherInfo", given);
                }
            }
            // Extra pairs are added last, so a key that also appears in the given JSON takes the
            // extra value. For example, otherInfo {"newsId":1} plus putNewsId(2) gives
            // {"newsId":2}.
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(others.values).getAsJsonObject().entrySet()) {
                json.add(e.getKey(), e.getValue());
            }
            return json.toString();
        }

        // ---- 事件名称、描述
        public Builder setEventName(String eventName) { this.eventName = eventName; return this; }
        /**
         * setDescription and setDesc are aliases of setEventName. All three write the same field,
         * so the last call wins.
         */
        public Builder setDescription(String description) { return setEventName(description); }
        public Builder setDesc(String desc) { return setEventName(desc); }
        public Builder setEventDetail(String eventDetail) { this.eventDetail = eventDetail; return this; }

        // ---- 对象
        public Builder setObjectId(Object objectId) { this.objectId = text(objectId); return this; }
        /**
         * The id goes through text(), so a numeric id is stored as its string form.
         */
        public Builder setEntityId(Object entityId) { return setObjectId(entityId); }
        public Builder setObjectName(String objectName) { this.objectName = objectName; return this; }
        public Builder setEntityName(String entityName) { return setObjectName(entityName); }
        public Builder setObjectType(ObjectType objectType) { this.objectType = objectType; return this; }
        /**
         * selfObjectId is a TA field separate from objectId; setId is its alias.
         */
        public Builder setSelfObjectId(Object selfObjectId) { this.selfObjectId = text(selfObjectId); return this; }
        public Builder setId(Object id) { return setSelfObjectId(id); }

        // ---- 分类（栏目、频道、导航）
        public Builder setClassifyId(Object classifyId) { this.classifyId = text(classifyId); return this; }
        /**
         * Column, channel, category and navigation ids all map to the single classifyId field, so
         * setting two of them keeps only the last. putColumnId is different: it writes into
         * otherInfo instead.
         */
        public Builder setColumnId(Object columnId) { return setClassifyId(columnId); }
        public Builder setChannelId(Object channelId) { return setClassifyId(channelId); }
        public Builder setCategoryId(Object categoryId) { return setClassifyId(categoryId); }
        public Builder setNavId(Object navId) { return setClassifyId(navId); }
        /**
         * The name aliases below likewise all share the classifyName field.
         */
        public Builder setClassifyName(String classifyName) { this.classifyName = classifyName; return this; }
        public Builder setColumnName(String columnName) { return setClassifyName(columnName); }
        public Builder setChannelName(String channelName) { return setClassifyName(channelName); }
        public Builder setCategoryName(String categoryName) { return setClassifyName(categoryName); }
        public Builder setNavName(String navName) { return setClassifyName(navName); }

        // ---- 页面类型、搜索词、打开方式、结果
        public Builder setPageType(String pageType) { this.pageType = pageType; return this; }
        /**
         * pageName and setPage set the TA page type. putPageType instead adds a pageType key to
         * otherInfo.
         */
        public Builder pageName(String pageName) { return setPageType(pageName); }
        public Builder setPage(String page) { return setPageType(page); }
        /**
         * keyword and searchWord are aliases for the search field.
         */
        public Builder setSearch(String search) { this.search = search; return this; }
        public Builder keyword(String keyword) { return setSearch(keyword); }
        public Builder searchWord(String searchWord) { return setSearch(searchWord); }
        public Builder setOpenStyle(OpenStyle openStyle) { this.openStyle = openStyle; return this; }
        public Builder setSuccess(boolean success) { this.success = success; return this; }

        // ---- otherInfo（JSON）
        public Builder setOtherInfo(String otherInfo) { this.otherInfo = otherInfo; return this; }
        /**
         * All of these aliases replace the same raw otherInfo string, so only the last one set
         * gets merged.
         */
        public Builder setExtraInfo(String extraInfo) { return setOtherInfo(extraInfo); }
        public Builder setParams(String params) { return setOtherInfo(params); }
        public Builder setExtraJson(String extraJson) { return setOtherInfo(extraJson); }
        public Builder setExtraParams(String extraParams) { return setOtherInfo(extraParams); }
        public Builder extra(String extra) { return setOtherInfo(extra); }

        // ---- 其余字段，写入 otherInfo
        public Builder putPageType(Object pageType) { return put("pageType", pageType); }
        /**
         * Writes a key into otherInfo and leaves the TA objectType field, set by setObjectType,
         * untouched.
         */
        public Builder putObjectType(Object objectType) { return put("objectType", objectType); }
        public Builder putNewsId(Object newsId) { return put("newsId", newsId); }
        public Builder putSelfNewsId(Object selfNewsId) { return put("selfNewsId", selfNewsId); }
        public Builder putNewsTitle(Object newsTitle) { return put("newsTitle", newsTitle); }
        public Builder putSelfChannelId(Object selfChannelId) { return put("selfChannelId", selfChannelId); }
        public Builder putChannelName(Object channelName) { return put("channelName", channelName); }
        public Builder putColumnId(Object columnId) { return put("columnId", columnId); }
        public Builder putColumnName(Object columnName) { return put("columnName", columnName); }
        public Builder putClickTabName(Object clickTabName) { return put("clickTabName", clickTabName); }
        public Builder putPubUrl(Object pubUrl) { return put("pubUrl", pubUrl); }
        public Builder putOperationType(Object operationType) { return put("operationType", operationType); }
        public Builder putRecommendContentId(Object id) { return put("recommendContentId", id); }
        public Builder putRecommendContentName(Object name) { return put("recommendContentName", name); }
        public Builder putRecommendContentTitle(Object title) { return put("recommendContentTitle", title); }
        public Builder putRecommendTitle(Object title) { return put("recommendTitle", title); }
        public Builder putUserId(Object userId) { return put("userId", userId); }
        public Builder putLoginType(Object loginType) { return put("loginType", loginType); }
        public Builder putShareType(Object shareType) { return put("shareType", shareType); }
        public Builder putShareClass(Object shareClass) { return put("shareClass", shareClass); }
        public Builder putShareContentId(Object id) { return put("shareContentId", id); }
        public Builder putShareContentTitle(Object title) { return put("shareContentTitle", title); }
        public Builder area(Object area) { return put("area", area); }
        public Builder fromHistory(boolean fromHistory) { return put("fromHistory", fromHistory); }
        public Builder fromHotWord(boolean fromHotWord) { return put("fromHotWord", fromHotWord); }
        public Builder listName(Object listName) { return put("listName", listName); }
        public Builder moduleName(Object moduleName) { return put("moduleName", moduleName); }
        public Builder pageStyle(Object pageStyle) { return put("pageStyle", pageStyle); }
        public Builder sortName(Object sortName) { return put("sortName", sortName); }
        public Builder sortType(Object sortType) { return put("sortType", sortType); }
        public Builder switchStatus(Object switchStatus) { return put("switchStatus", switchStatus); }
        public Builder url(Object url) { return put("url", url); }
        /**
         * Despite the set prefix, these setters also write into otherInfo rather than into TA
         * fields.
         */
        public Builder setActionName(Object actionName) { return put("actionName", actionName); }
        public Builder setArticleId(Object articleId) { return put("articleId", articleId); }
        public Builder setArticleTitle(Object articleTitle) { return put("articleTitle", articleTitle); }
        public Builder setButtonName(Object buttonName) { return put("buttonName", buttonName); }
        public Builder setChannelArticleId(Object id) { return put("channelArticleId", id); }
        public Builder setChannelCode(Object channelCode) { return put("channelCode", channelCode); }
        public Builder setChannelLabel(Object channelLabel) { return put("channelLabel", channelLabel); }
        public Builder setChannelTag(Object channelTag) { return put("channelTag", channelTag); }
        public Builder setColumnTitle(Object columnTitle) { return put("columnTitle", columnTitle); }
        public Builder setContentId(Object contentId) { return put("contentId", contentId); }
        public Builder setContentTitle(Object contentTitle) { return put("contentTitle", contentTitle); }
        public Builder setCurrentCity(Object currentCity) { return put("currentCity", currentCity); }
        public Builder setElement(Object element) { return put("element", element); }
        public Builder setEventLabel(Object eventLabel) { return put("eventLabel", eventLabel); }
        /**
         * The method name ends in ID, but the key written is "fromColumnId".
         */
        public Builder setFromColumnID(Object fromColumnId) { return put("fromColumnId", fromColumnId); }
        public Builder setFromColumnName(Object fromColumnName) { return put("fromColumnName", fromColumnName); }
        public Builder setFromPage(Object fromPage) { return put("fromPage", fromPage); }
        public Builder setItemId(Object itemId) { return put("itemId", itemId); }
        public Builder setLinkUrl(Object linkUrl) { return put("linkUrl", linkUrl); }
        public Builder setLocationName(Object locationName) { return put("locationName", locationName); }
        public Builder setMetaData(Object metaData) { return put("metaData", metaData); }
        public Builder setMlfId(Object mlfId) { return put("mlfId", mlfId); }
        public Builder setPageCategory(Object pageCategory) { return put("pageCategory", pageCategory); }
        public Builder setPageId(Object pageId) { return put("pageId", pageId); }
        public Builder setPageSection(Object pageSection) { return put("pageSection", pageSection); }
        public Builder setPageTitle(Object pageTitle) { return put("pageTitle", pageTitle); }
        public Builder setPositionName(Object positionName) { return put("positionName", positionName); }
        public Builder setPrevNavId(Object prevNavId) { return put("prevNavId", prevNavId); }
        public Builder setPrevNavName(Object prevNavName) { return put("prevNavName", prevNavName); }
        public Builder setReferPage(Object referPage) { return put("referPage", referPage); }
        public Builder setResourceId(Object resourceId) { return put("resourceId", resourceId); }
        public Builder setResourceName(Object resourceName) { return put("resourceName", resourceName); }
        public Builder setSectionName(Object sectionName) { return put("sectionName", sectionName); }
        public Builder setSelectedCity(Object selectedCity) { return put("selectedCity", selectedCity); }
        public Builder setSourceName(Object sourceName) { return put("sourceName", sourceName); }
        public Builder setSourcePage(Object sourcePage) { return put("sourcePage", sourcePage); }
        public Builder setSubject(Object subject) { return put("subject", subject); }
        public Builder setSubjectId(Object subjectId) { return put("subjectId", subjectId); }
        public Builder setSubjectName(Object subjectName) { return put("subjectName", subjectName); }
        public Builder setTargetId(Object targetId) { return put("targetId", targetId); }
        public Builder setTargetName(Object targetName) { return put("targetName", targetName); }
        public Builder setTargetUrl(Object targetUrl) { return put("targetUrl", targetUrl); }
        public Builder setTitle(Object title) { return put("title", title); }
        public Builder setType(Object type) { return put("type", type); }
    }
}
