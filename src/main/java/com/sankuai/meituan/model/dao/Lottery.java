/*
 * Holds one lottery record as plain fields, each with a getter and a setter, and has no other
 * behavior. Every field uses a boxed type (Long, Integer or String), so any of them can be null,
 * as all are after the no-argument constructor. The two int constants are the only values declared
 * here for type. Both constructors consult PatchProxy first; when it reports a redirect, the
 * arguments go to PatchProxy.accessDispatch, and the full constructor returns without assigning
 * any field.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Lottery {

    /**
     * Static hook read only by the two constructors' PatchProxy checks; the accessors never
     * consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Comparing the Integer type with these constants unboxes it, so type == TYPE_TASTE throws
     * NullPointerException when type is null; check for null first.
     */
    public static final int TYPE_TASTE = 1;
    public static final int TYPE_THING = 4;

    /**
     * Fields are declared in the same order as the full constructor's parameters, with numeric
     * values as Long and text as String.
     */
    private Long id;
    private String title;
    private Long time;
    private String source;
    private String opturl;
    private Long did;
    private Long code;
    private String opt;
    private String imgurl;
    private Long poiid;

    /**
     * status, isrun and iswin are Integer rather than boolean or int, so each can hold null as
     * well as any int value, and nothing here limits their range.
     */
    private Integer status;
    private Integer type;
    /**
     * lotterytime is a String while time is a Long, and nothing in this class converts between
     * them.
     */
    private String lotterytime;
    private Integer isrun;
    private Integer iswin;

    private Integer isusefreecard;
    private Integer winnum;

    /**
     * Every field starts as null here, so callers must set a value through its setter before
     * unboxing what they read back.
     */
    public Lottery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b48265cac7a5eb4aedc3b4f036fa78cf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b48265cac7a5eb4aedc3b4f036fa78cf", new Class[0], Void.TYPE);
        }
    }

    /**
     * Arguments are assigned by position to the seventeen fields, and several neighbors share a
     * type (did, code and poiid are all Long), so swapping two arguments still compiles but stores
     * values in the wrong fields.
     */
    public Lottery(Long id, String title, Long time, String source, String opturl, Long did, Long code, String opt, String imgurl, Long poiid, Integer status, Integer type, String lotterytime, Integer isrun, Integer iswin, Integer isusefreecard, Integer winnum) {
        if (PatchProxy.isSupport(new Object[]{id, title, time, source, opturl, did, code, opt, imgurl, poiid, status, type, lotterytime, isrun, iswin, isusefreecard, winnum}, this, changeQuickRedirect, false, "058f7628db2824799e4f09606c8ba54d", 4611686018427387904L, new Class[]{Long.class, String.class, Long.class, String.class, String.class, Long.class, Long.class, String.class, String.class, Long.class, Integer.class, Integer.class, String.class, Integer.class, Integer.class, Integer.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, title, time, source, opturl, did, code, opt, imgurl, poiid, status, type, lotterytime, isrun, iswin, isusefreecard, winnum}, this, changeQuickRedirect, false, "058f7628db2824799e4f09606c8ba54d", new Class[]{Long.class, String.class, Long.class, String.class, String.class, Long.class, Long.class, String.class, String.class, Long.class, Integer.class, Integer.class, String.class, Integer.class, Integer.class, Integer.class, Integer.class}, Void.TYPE);
            // This return skips every assignment below, so all fields stay null unless the
            // dispatched code sets them.
            return;
        }
        this.id = id;
        this.title = title;
        this.time = time;
        this.source = source;
        this.opturl = opturl;
        this.did = did;
        this.code = code;
        this.opt = opt;
        this.imgurl = imgurl;
        this.poiid = poiid;
        this.status = status;
        this.type = type;
        this.lotterytime = lotterytime;
        this.isrun = isrun;
        this.iswin = iswin;
        this.isusefreecard = isusefreecard;
        this.winnum = winnum;
    }

    /**
     * Each accessor is final and only reads or writes its field, with no copying and no null
     * checks.
     */
    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Long getTime() {
        return time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getOpturl() {
        return opturl;
    }

    public final void setOpturl(String opturl) {
        this.opturl = opturl;
    }

    public final Long getDid() {
        return did;
    }

    public final void setDid(Long did) {
        this.did = did;
    }

    public final Long getCode() {
        return code;
    }

    public final void setCode(Long code) {
        this.code = code;
    }

    public final String getOpt() {
        return opt;
    }

    public final void setOpt(String opt) {
        this.opt = opt;
    }

    public final String getImgurl() {
        return imgurl;
    }

    public final void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public final Long getPoiid() {
        return poiid;
    }

    public final void setPoiid(Long poiid) {
        this.poiid = poiid;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * May return null, so unbox the result only after a null check, as with the other Integer
     * getters.
     */
    public final Integer getType() {
        return type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final String getLotterytime() {
        return lotterytime;
    }

    public final void setLotterytime(String lotterytime) {
        this.lotterytime = lotterytime;
    }

    public final Integer getIsrun() {
        return isrun;
    }

    public final void setIsrun(Integer isrun) {
        this.isrun = isrun;
    }

    public final Integer getIswin() {
        return iswin;
    }

    public final void setIswin(Integer iswin) {
        this.iswin = iswin;
    }

    public final Integer getIsusefreecard() {
        return isusefreecard;
    }

    public final void setIsusefreecard(Integer isusefreecard) {
        this.isusefreecard = isusefreecard;
    }

    /**
     * Like the other Integer getters, this returns null when the value was never set.
     */
    public final Integer getWinnum() {
        return winnum;
    }

    public final void setWinnum(Integer winnum) {
        this.winnum = winnum;
    }
}
