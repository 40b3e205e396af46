/*
 * Holds one tracking event as flat string fields named after their report keys, together with the
 * client time at which the object was built. The constructor fills the five common keys and stamps
 * the time. The remaining keys are filled afterwards through setters that return the same
 * instance, so they can be chained, e.g. new
 * OpreationInfo(...).setSe_sw("x").setSe_oam("nativeView"). Every value besides the timestamp is a
 * string, including the success flag, which starts as "true".
 */
package com.calbedor.tasdk.entity;

public class OpreationInfo {

    /**
     * 事件编码                 //通用
     * "se_code":"021"
     */
    private String se_code;
    /**
     * 不通用，视具体事件而定。
     * "se_ac":"点击该区域"
     */
    private String se_ac;
    /**
     * 客户端动作时间（毫秒时间戳）
     */
    private long createTimeStamp;

    /**
     * 页面编码                 //通用
     * "se_pt":"C01"
     */
    private String se_pt;
    /**
     * 对象类型                 //通用
     * "se_ot":"C90"
     */
    private String se_ot;
    /**
     * 对象id                  //通用
     * "se_oid":"109000800029948"
     */
    private String se_oid;

    /**
     * se_osn=query
     */
    private String se_osn;
    /**
     * se_oids=[{"id": "109000900292225", "name": "政务快报"},{"id": "109000900292666", "name": "政务动态"},{"id": "109000900292580", "name": "领导活动"},{"id": "109000900292390", "name": "媒体聚焦"},{"id": "109000902756807", "name": "本市要闻"}]
     */
    private String se_oids;

    /**
     * 分类id                  //通用
     * "se_cid":"109000800287333"
     */
    private String se_cid;
    /**
     * 分类名称                 //通用
     * "se_csn":"本台"
     */
    private String se_csn;
    /**
     * 搜索词                  //通用
     * "se_sw":"公园"
     */
    private String se_sw;
    /**
     * 打开方式（htmlView、nativeView）//通用
     * "se_oam":"nativeView"
     */
    private String se_oam;
    /**
     * 不通用，视具体事件而定。
     * "se_ono":"意外事故"
     * se_ono=自助签到
     */
    private String se_ono;
    /**
     * 不通用，视具体事件而定。
     */
    private String se_pp;
    /**
     * 操作是否成功标识true、false
     * "se_su":"true"
     */
    private String se_su = "true";

    //--------------------不通用，视具体事件而定。se_ex----------------------
    private String se_name;
    /**
     * se_no, se_vt, se_dur and se_ex, like se_name, carry event-specific values with no fixed
     * format; the constructor does not set them, so they start as null.
     */
    private String se_no;
    private String se_vt;
    private String se_dur;
    private String se_ex;

    /**
     * Only the five shared keys are taken here. Nothing is checked, so any of them may be null,
     * and each can be replaced later through its setter.
     */
    public OpreationInfo(String se_code, String se_pt, String se_ot, String se_oid, String se_cid) {
        // Records construction time in epoch milliseconds, and no setter changes it, so an object
        // built early and filled in later keeps the earlier time.
        this.createTimeStamp = System.currentTimeMillis();
        this.se_code = se_code;
        this.se_pt = se_pt;
        this.se_ot = se_ot;
        this.se_oid = se_oid;
        this.se_cid = se_cid;
    }

    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis when the constructor
     * ran.
     */
    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getSe_ac() {
        return se_ac;
    }

    public String getSe_cid() {
        return se_cid;
    }

    public String getSe_code() {
        return se_code;
    }

    public String getSe_csn() {
        return se_csn;
    }

    public String getSe_dur() {
        return se_dur;
    }

    public String getSe_ex() {
        return se_ex;
    }

    public String getSe_name() {
        return se_name;
    }

    public String getSe_no() {
        return se_no;
    }

    public String getSe_oam() {
        return se_oam;
    }

    public String getSe_oid() {
        return se_oid;
    }

    public String getSe_oids() {
        return se_oids;
    }

    public String getSe_ono() {
        return se_ono;
    }

    public String getSe_osn() {
        return se_osn;
    }

    public String getSe_ot() {
        return se_ot;
    }

    public String getSe_pp() {
        return se_pp;
    }

    public String getSe_pt() {
        return se_pt;
    }

    public String getSe_su() {
        return se_su;
    }

    public String getSe_sw() {
        return se_sw;
    }

    public String getSe_vt() {
        return se_vt;
    }

    /**
     * Each setter stores the value as given, with no trimming or validation, and returns this so
     * calls can be chained in any order; a later call for the same key overwrites the earlier one.
     */
    public OpreationInfo setSe_ac(String se_ac) {
        this.se_ac = se_ac;
        return this;
    }

    public OpreationInfo setSe_cid(String se_cid) {
        this.se_cid = se_cid;
        return this;
    }

    public OpreationInfo setSe_code(String se_code) {
        this.se_code = se_code;
        return this;
    }

    public OpreationInfo setSe_csn(String se_csn) {
        this.se_csn = se_csn;
        return this;
    }

    public OpreationInfo setSe_dur(String se_dur) {
        this.se_dur = se_dur;
        return this;
    }

    public OpreationInfo setSe_ex(String se_ex) {
        this.se_ex = se_ex;
        return this;
    }

    public OpreationInfo setSe_name(String se_name) {
        this.se_name = se_name;
        return this;
    }

    public OpreationInfo setSe_no(String se_no) {
        this.se_no = se_no;
        return this;
    }

    public OpreationInfo setSe_oam(String se_oam) {
        this.se_oam = se_oam;
        return this;
    }

    public OpreationInfo setSe_oid(String se_oid) {
        this.se_oid = se_oid;
        return this;
    }

    /**
     * Takes the whole list as one pre-serialized string, such as a JSON array of id and name
     * pairs; nothing here parses or checks it.
     */
    public OpreationInfo setSe_oids(String se_oids) {
        this.se_oids = se_oids;
        return this;
    }

    public OpreationInfo setSe_ono(String se_ono) {
        this.se_ono = se_ono;
        return this;
    }

    public OpreationInfo setSe_osn(String se_osn) {
        this.se_osn = se_osn;
        return this;
    }

    public OpreationInfo setSe_ot(String se_ot) {
        this.se_ot = se_ot;
        return this;
    }

    public OpreationInfo setSe_pp(String se_pp) {
        this.se_pp = se_pp;
        return this;
    }

    public OpreationInfo setSe_pt(String se_pt) {
        this.se_pt = se_pt;
        return this;
    }

    /**
     * The flag is a string, so callers pass "false" rather than a boolean; until this is called
     * the value is "true".
     */
    public OpreationInfo setSe_su(String se_su) {
        this.se_su = se_su;
        return this;
    }

    public OpreationInfo setSe_sw(String se_sw) {
        this.se_sw = se_sw;
        return this;
    }

    @Override
    public String toString() {
        // Lists every event key, with null values printed as 'null' in quotes, but leaves out
        // createTimeStamp, so the printed form cannot show when the event was built.
        return "OpreationInfo{" +
                "se_vt='" + se_vt + '\'' +
                ", se_no='" + se_no + '\'' +
                ", se_dur='" + se_dur + '\'' +
                ", se_name='" + se_name + '\'' +
                ", se_code='" + se_code + '\'' +
                ", se_ac='" + se_ac + '\'' +
                ", se_pt='" + se_pt + '\'' +
                ", se_ot='" + se_ot + '\'' +
                ", se_oid='" + se_oid + '\'' +
                ", se_osn='" + se_osn + '\'' +
                ", se_oids='" + se_oids + '\'' +
                ", se_cid='" + se_cid + '\'' +
                ", se_csn='" + se_csn + '\'' +
                ", se_sw='" + se_sw + '\'' +
                ", se_oam='" + se_oam + '\'' +
                ", se_ono='" + se_ono + '\'' +
                ", se_pp='" + se_pp + '\'' +
                ", se_su='" + se_su + '\'' +
                ", se_ex='" + se_ex + '\'' +
                '}';
    }
}
