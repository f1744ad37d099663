/*
 * A serializable holder for one person's data, with public fields and read-only getters. Nothing
 * here computes or checks values, and every field keeps its Java default until something assigns
 * it.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * 影人：中英文名、头像与剧照、角色说明；cr 为演职类别
 */
public class Actor implements Serializable {
    /**
     * The id is 0 unless set, since the class declares no constructor that assigns it.
     */
    public long id;
    public String cnm;
    public String enm;
    public String avatar;
    public String still;
    public String desc;
    public int cr;
    public String roles;
    /**
     * position has no getter, unlike most fields here, so callers read the field directly.
     */
    public String position;
    public boolean promotion;
    public int status;
    public String jumpUrl;
    public String avatarAccessory;
    /**
     * Booleans such as this one start out false.
     */
    public boolean showAvatarDetail;

    public long getId() {
        return id;
    }

    public String getCnm() {
        return cnm;
    }

    public String getEnm() {
        return enm;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStill() {
        return still;
    }

    public String getDesc() {
        return desc;
    }

    public int getCr() {
        return cr;
    }

    public String getRoles() {
        return roles;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public int getStatus() {
        return status;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAvatarAccessory() {
        return avatarAccessory;
    }

    public boolean isShowAvatarDetail() {
        return showAvatarDetail;
    }
}
