/*
 * Serializable holder for a signed-in user's token, expiry time, mobile, nickname, avatar and id,
 * read and written through plain accessors. Only setExpireTime checks for a PatchProxy redirect;
 * the other accessors touch their fields directly.
 */
package com.sankuai.meituan.oauth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, renaming or
 * retyping members makes previously serialized sessions fail to load.
 */
public final class UserSession implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessToken;
    public String avatar;
    public long expireTime;
    public String mobile;
    public String nickname;
    public String userId;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        // The long is boxed only so it fits the Object[] handed to PatchProxy; the field itself
        // gets the primitive value.
        Object[] args = {new Long(expireTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5580282)) {
            PatchProxy.accessDispatch(args, this, redirect, 5580282);
        } else {
            this.expireTime = expireTime;
        }
    }

    /**
     * Nickname has a setter but no getter here, so readers go through the public field.
     */
    public final void setNickname(String str) {
        this.nickname = str;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void setMobile(String str) {
        this.mobile = str;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String str) {
        this.avatar = str;
    }
}
