/*
 * Holds one message record. It is filled either from JSON by Gson, where the SerializedName
 * annotations map the lower-case keys msgid, addtime and notshowtip onto the camel-case fields, or
 * from the Message table by MessageDao, which calls the eight-argument constructor and the setters
 * in column order. msgId, unread and notShowTip are boxed so that they can be null, while addTime
 * is a primitive long that MessageDao always binds and reads as a non-null column.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Message {

    /**
     * Static hook that PatchProxy checks in the constructors and in setAddTime; the other
     * accessors never consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed so that it can be null before the record is stored; MessageDao then fills it from the
     * SQLite row id.
     */
    @SerializedName(value = "msgid")
    private Long msgId;
    /**
     * Primitive, so a record built without an addtime value keeps 0.
     */
    @SerializedName(value = "addtime")
    private long addTime;
    private String url;
    private String title;
    private String content;
    private Integer unread;
    @SerializedName(value = "notshowtip")
    private Integer notShowTip;
    private String stid;

    /**
     * Leaves every field at its default: msgId, unread and notShowTip are null and addTime is 0.
     */
    public Message() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "323f68b491bd5db0d24ae420ddfb4e51", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "323f68b491bd5db0d24ae420ddfb4e51", new Class[0], Void.TYPE);
        }
    }

    /**
     * Assigns all eight fields only when PatchProxy does not take the call; when it does, this
     * body assigns nothing.
     */
    public Message(Long msgId, long addTime, String url, String title, String content, Integer unread, Integer notShowTip, String stid) {
        if (PatchProxy.isSupport(new Object[]{msgId, Long.valueOf(addTime), url, title, content, unread, notShowTip, stid}, this, changeQuickRedirect, false, "55d518170b06c9657f7fd110f6e3a306", 4611686018427387904L, new Class[]{Long.class, Long.TYPE, String.class, String.class, String.class, Integer.class, Integer.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msgId, Long.valueOf(addTime), url, title, content, unread, notShowTip, stid}, this, changeQuickRedirect, false, "55d518170b06c9657f7fd110f6e3a306", new Class[]{Long.class, Long.TYPE, String.class, String.class, String.class, Integer.class, Integer.class, String.class}, Void.TYPE);
        } else {
            this.msgId = msgId;
            this.addTime = addTime;
            this.url = url;
            this.title = title;
            this.content = content;
            this.unread = unread;
            this.notShowTip = notShowTip;
            this.stid = stid;
        }
    }

    public final Long getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public final long getAddTime() {
        return this.addTime;
    }

    /**
     * Unlike the other setters, this one goes through PatchProxy, and when the call is dispatched
     * this body does not assign addTime.
     */
    public final void setAddTime(long addTime) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(addTime)}, this, changeQuickRedirect, false, "5eb882a9654a207f93b65ffc109f7044", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(addTime)}, this, changeQuickRedirect, false, "5eb882a9654a207f93b65ffc109f7044", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.addTime = addTime;
        }
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final Integer getUnread() {
        return this.unread;
    }

    public final void setUnread(Integer unread) {
        this.unread = unread;
    }

    public final Integer getNotShowTip() {
        return this.notShowTip;
    }

    public final void setNotShowTip(Integer notShowTip) {
        this.notShowTip = notShowTip;
    }

    public final String getStid() {
        return this.stid;
    }

    public final void setStid(String stid) {
        this.stid = stid;
    }
}
