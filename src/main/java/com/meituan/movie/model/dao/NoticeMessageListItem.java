/*
 * Holds one entry of a notice-message list, filled either by Gson from JSON or through its
 * constructors and setters. The sender arrives under the JSON name sender as an ObjectStr in
 * gsonSenderStr. After deserialization, bindOtherField must be called with a Gson: it parses that
 * raw text into messageSender and copies the same text into senderStr. The constructors and four
 * setters (mergeTargetId, latestMsgTime, uid and userId) run the PatchProxy redirect check on
 * changeQuickRedirect first. When it fires, the assignments in that body, including the
 * empty-string default for id, do not happen.
 */
package com.meituan.movie.model.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.ObjectStr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeMessageListItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long latestMsgTime;
    public String title;
    public String uri;
    public long mergeTargetId;
    public String prettyTime;
    public String content;
    public long userId;
    /**
     * The JSON key sender lands here rather than in a field of that name. bindOtherField reads its
     * mString text.
     */
    @SerializedName("sender")
    public ObjectStr gsonSenderStr;
    public String toUserAvator;
    public String senderStr;
    public long uid;
    public int typeId;
    public int msgCount;
    public int unreadCount;
    /**
     * Both flags false keep this field out of reading and writing when the Gson in use honours
     * Expose annotations. It is meant to be filled by bindOtherField.
     */
    @Expose(deserialize = false, serialize = false)
    public NoticeMessageSender messageSender;
    public String id;

    public NoticeMessageListItem() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "477887d4a7edff54827e022ab40c75d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "477887d4a7edff54827e022ab40c75d1");
            return;
        }
        // When the body runs, id starts as an empty string rather than null.
        this.id = "";
    }

    public NoticeMessageListItem(String id) {
        Object[] args = {id};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "49bc5d608c01194706f896ff88a52236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "49bc5d608c01194706f896ff88a52236");
            return;
        }
        // The empty default is overwritten at once, so a null argument leaves id null.
        this.id = "";
        this.id = id;
    }

    /**
     * The argument order differs from the field order. userId, uid, toUserAvator, gsonSenderStr
     * and messageSender are not set here and keep their defaults of 0 or null.
     */
    public NoticeMessageListItem(String id, long mergeTargetId, int typeId, int msgCount, int unreadCount, long latestMsgTime, String prettyTime, String title, String content, String uri, String senderStr) {
        Object[] args = {id, new Long(mergeTargetId), Integer.valueOf(typeId), Integer.valueOf(msgCount), Integer.valueOf(unreadCount), new Long(latestMsgTime), prettyTime, title, content, uri, senderStr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fbe0cce9c7170268ab2b03a60d4fcbff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fbe0cce9c7170268ab2b03a60d4fcbff");
            return;
        }
        this.id = "";
        this.id = id;
        this.mergeTargetId = mergeTargetId;
        this.typeId = typeId;
        this.msgCount = msgCount;
        this.unreadCount = unreadCount;
        this.latestMsgTime = latestMsgTime;
        this.prettyTime = prettyTime;
        this.title = title;
        this.content = content;
        this.uri = uri;
        this.senderStr = senderStr;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMergeTargetId() {
        return this.mergeTargetId;
    }

    /**
     * Unlike the plain setters, this one runs the redirect check and leaves the field unchanged
     * when it fires.
     */
    public void setMergeTargetId(long mergeTargetId) {
        Object[] args = {new Long(mergeTargetId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "64acf1281de3cc67bcadb7a7430325d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "64acf1281de3cc67bcadb7a7430325d3");
            return;
        }
        this.mergeTargetId = mergeTargetId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLatestMsgTime() {
        return this.latestMsgTime;
    }

    /**
     * Also guarded by the redirect check. The field is untouched when accessDispatch is taken.
     */
    public void setLatestMsgTime(long latestMsgTime) {
        Object[] args = {new Long(latestMsgTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "42240c58dfbf2d3b6b666ce131898ecf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "42240c58dfbf2d3b6b666ce131898ecf");
            return;
        }
        this.latestMsgTime = latestMsgTime;
    }

    public String getPrettyTime() {
        return this.prettyTime;
    }

    public void setPrettyTime(String prettyTime) {
        this.prettyTime = prettyTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getSenderStr() {
        return this.senderStr;
    }

    public void setSenderStr(String senderStr) {
        this.senderStr = senderStr;
    }

    public NoticeMessageSender getMessageSender() {
        return this.messageSender;
    }

    public void setMessageSender(NoticeMessageSender noticeMessageSender) {
        this.messageSender = noticeMessageSender;
    }

    public long getUid() {
        return this.uid;
    }

    /**
     * uid and userId are separate fields with separate guarded setters. Setting one does not
     * change the other.
     */
    public void setUid(long uid) {
        Object[] args = {new Long(uid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "21e72ccf20f21ffc1791748c8b316b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "21e72ccf20f21ffc1791748c8b316b74");
            return;
        }
        this.uid = uid;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        Object[] args = {new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2718b2660217ce7e694e47806936e296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2718b2660217ce7e694e47806936e296");
            return;
        }
        this.userId = userId;
    }

    public String getToUserAvator() {
        return this.toUserAvator;
    }

    public void setToUserAvator(String toUserAvator) {
        this.toUserAvator = toUserAvator;
    }

    /**
     * Turns the raw sender text into a NoticeMessageSender. Until it runs, getMessageSender
     * returns whatever was set before, null by default.
     */
    public void bindOtherField(Gson gson) {
        Object[] args = {gson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a51e4bfbc6f10d1fee3f49d25d17ea15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a51e4bfbc6f10d1fee3f49d25d17ea15");
        } else if (this.gsonSenderStr != null && !TextUtils.isEmpty(this.gsonSenderStr.mString)) {
            // gson is used only on this branch, so a null gson causes no failure when there is no
            // sender text. Malformed text makes fromJson throw before either field is assigned.
            this.messageSender = gson.fromJson(this.gsonSenderStr.mString, NoticeMessageSender.class);
            // senderStr keeps the same raw JSON text that was parsed, not a derived display value.
            this.senderStr = this.gsonSenderStr.mString;
        }
    }
}
