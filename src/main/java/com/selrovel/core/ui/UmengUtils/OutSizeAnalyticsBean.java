/*
 * Serializable holder for analytics fields about a shared object: event and tracking codes, object
 * id, name and type, classify id and name, page type, detail, extra info and a success flag.
 * Setters return the bean so calls chain, except the success flag's setter; string fields start
 * empty while objectType starts null. Instances come only from getInstance(), which returns a new
 * object each time. The nested OtherInfo collects key-value pairs and renders them as JSON through
 * toString.
 */
package com.selrovel.core.ui.UmengUtils;

import com.google.gson.Gson;
import com.calbedor.tasdk.entity.ObjectType;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class OutSizeAnalyticsBean implements Serializable {

    private String eventCode = "";
    private String umCode = "";
    private String objectID = "";
    private String objectName = "";
    private ObjectType objectType;
    private String classifyID = "";
    private String classifyName = "";
    private String pageType = "";
    private String eventDetail = "";
    private String otherInfo = "";
    private String selfobjectID = "";
    private boolean iscuccesee = false;//分享是否成功

    /**
     * Private, so getInstance is the only way to create a bean.
     */
    private OutSizeAnalyticsBean() {
    }

    /**
     * Each call returns a new bean; nothing is shared between callers.
     */
    public static OutSizeAnalyticsBean getInstance() {
        return new OutSizeAnalyticsBean();
    }

    public boolean iscuccesee() {
        return iscuccesee;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setIscuccesee(boolean iscuccesee) {
        this.iscuccesee = iscuccesee;
    }

    public String getEventCode() {
        return eventCode;
    }

    public OutSizeAnalyticsBean setEventCode(String eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public String getUmCode() {
        return umCode;
    }

    public OutSizeAnalyticsBean setUmCode(String umCode) {
        this.umCode = umCode;
        return this;
    }

    public String getObjectID() {
        return objectID;
    }

    public OutSizeAnalyticsBean setObjectID(String objectID) {
        this.objectID = objectID;
        return this;
    }

    public String getObjectName() {
        return objectName;
    }

    public OutSizeAnalyticsBean setObjectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public OutSizeAnalyticsBean setObjectType(ObjectType objectType) {
        this.objectType = objectType;
        return this;
    }

    public String getClassifyID() {
        return classifyID;
    }

    public OutSizeAnalyticsBean setClassifyID(String classifyID) {
        this.classifyID = classifyID;
        return this;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public OutSizeAnalyticsBean setClassifyName(String classifyName) {
        this.classifyName = classifyName;
        return this;
    }

    public String getPageType() {
        return pageType;
    }

    public OutSizeAnalyticsBean setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public OutSizeAnalyticsBean setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
        return this;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public OutSizeAnalyticsBean setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
        return this;
    }

    public String getSelfobjectID() {
        return selfobjectID;
    }

    public OutSizeAnalyticsBean setSelfobjectID(String selfobjectID) {
        this.selfobjectID = selfobjectID;
        return this;
    }

    /**
     * Its constructor is private, so only OutSizeAnalyticsBean can create one; put replaces the
     * value for a repeated key and returns this for chaining.
     */
    public static class OtherInfo implements Serializable{
        private Map<String,String> mInfo = new HashMap<>();

        private OtherInfo() {}

        public OtherInfo put(String key,String value){
            this.mInfo.put(key,value);
            return this;
        }

        /**
         * One Gson shared by all OtherInfo objects, held softly so the collector may free it
         * between calls.
         */
        private static SoftReference<Gson> sGsonSoft;
        @Override
        public String toString() {
            Gson gson;
            // Assigning gson inside the condition covers both a missing reference and a cleared
            // one; in either case a new Gson is stored and used.
            if(sGsonSoft==null||(gson=sGsonSoft.get())==null) {
                sGsonSoft = new SoftReference<>(gson = new Gson());
            }
            // Serializes the object itself, so the map appears under its field name: one entry k
            // to v gives {"mInfo":{"k":"v"}}.
            return gson.toJson(this);
        }

    }
}
