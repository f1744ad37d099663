/*
 * Holds one system notice: its identity, display text, jump link, creation time, sender and the
 * session it belongs to. Three constructors set different subsets of fields. The plain getters and
 * setters read and write those fields without checks. Only the constructors and setCreateTime go
 * through the PatchProxy check, which hands the call to PatchProxy.accessDispatch and skips the
 * body when a replacement is registered.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemNoticeNew {


    public static ChangeQuickRedirect changeQuickRedirect;
    //通知的唯一标识
    public String id;
    //合并的目标标识
    public Long mergeTargetId;
    //类型
    public Integer typeId;
    //通知展示是展示发布时间
    public String prettyTime;
    //标题
    public String title;
    //通知内容
    public String content;
    //点击通知跳转链接
    public String uri;
    /**
     * Defaults to 0; none of the constructors set it.
     */
    public long createTime;

    /**
     * The annotation fixes the JSON key to "sender" even if the Gson instance applies a field
     * naming policy.
     */
    @SerializedName(value = "sender")
    public NoticeMessageSender sender;

    /**
     * Like sender, this stays null under all three constructors until it is set or filled from
     * JSON.
     */
    public NoticeMessageListItem session;


    public SystemNoticeNew() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb0ff211e2ebcf5ff8d901ea128d45a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb0ff211e2ebcf5ff8d901ea128d45a6");
            return;
        }
        // Gson calls a class's no-arg constructor when one exists, so a notice read from JSON
        // without an id keeps "" rather than null.
        this.id = "";
    }


    public SystemNoticeNew(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "9047862622d53d76565fc61bc82bd5b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "9047862622d53d76565fc61bc82bd5b8");
        } else {
            // Only id is set; mergeTargetId and typeId stay null and createTime stays 0.
            this.id = id;
        }
    }


    public SystemNoticeNew(String id, Long mergeTargetId, Integer typeId, String prettyTime, String title, String content, String uri) {
        if (PatchProxy.isSupport(new Object[]{id, mergeTargetId, typeId, prettyTime, title, content, uri}, this, changeQuickRedirect, false, "e33e9978c59c6fe0c1d91cf6aefe9039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, mergeTargetId, typeId, prettyTime, title, content, uri}, this, changeQuickRedirect, false, "e33e9978c59c6fe0c1d91cf6aefe9039");
            return;
        }
        // Arguments are stored as given, nulls included. Because mergeTargetId and typeId are
        // boxed, callers that unbox them must handle null.
        this.id = id;
        this.mergeTargetId = mergeTargetId;
        this.typeId = typeId;
        this.prettyTime = prettyTime;
        this.title = title;
        this.content = content;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMergeTargetId() {
        return mergeTargetId;
    }

    public void setMergeTargetId(Long mergeTargetId) {
        this.mergeTargetId = mergeTargetId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getPrettyTime() {
        return prettyTime;
    }

    public void setPrettyTime(String prettyTime) {
        this.prettyTime = prettyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(createTime)}, this, changeQuickRedirect, false, "f4f279d8b383b619b54e6fcc8d8a4b27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(createTime)}, this, changeQuickRedirect, false, "f4f279d8b383b619b54e6fcc8d8a4b27");
        } else {
            this.createTime = createTime;
        }
    }

    public NoticeMessageSender getSender() {
        return sender;
    }

    public void setSender(NoticeMessageSender sender) {
        this.sender = sender;
    }

    public NoticeMessageListItem getSession() {
        return session;
    }

    public void setSession(NoticeMessageListItem session) {
        this.session = session;
    }
}
