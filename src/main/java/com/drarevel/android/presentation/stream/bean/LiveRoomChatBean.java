/*
 * Holds one live-room chat entry: sender name, text, numeric type, user id, avatar and display
 * name, all public and mutable. Equality and hashing use only type, grpSendName, content and
 * userId, so two entries that differ only in avatarUrl or name count as the same.
 */
package com.drarevel.android.presentation.stream.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public class LiveRoomChatBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public String content;
    public String grpSendName;
    public String name;
    public int type;
    public String userId;

    /**
     * Null becomes "" only here; equals compares the raw field, so a null sender and an empty
     * sender read the same but are not equal.
     */
    public String getSenderName() {
        return this.grpSendName != null ? this.grpSendName : "";
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {

        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2fa188b7abe6f1bb4d6df92209961cdd", 4611686018427387904L)) {

            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2fa188b7abe6f1bb4d6df92209961cdd")).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Exact class match, so an instance never equals an object of a subclass.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            LiveRoomChatBean liveRoomChatBean = (LiveRoomChatBean) obj;
            // Objects.equals treats two nulls as equal, so entries with null content and matching
            // other fields are equal.
            if (this.type == liveRoomChatBean.type && Objects.equals(this.grpSendName, liveRoomChatBean.grpSendName) && Objects.equals(this.content, liveRoomChatBean.content) && Objects.equals(this.userId, liveRoomChatBean.userId)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "898f574a4bec3f32735a74de95efeeae", 4611686018427387904L)) {

            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "898f574a4bec3f32735a74de95efeeae")).intValue();
        }

        // Hashes exactly the fields equals compares, so equal entries get equal hashes; the int
        // type is boxed to fit the varargs.
        return Objects.hash(this.grpSendName, this.content, Integer.valueOf(this.type), this.userId);
    }
}
