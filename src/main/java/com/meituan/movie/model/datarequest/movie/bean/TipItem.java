/*
 * A single tip with text, a name, an image, a jump URL, an icon type code and an importance flag.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class TipItem {
    /**
     * These constants give the iconType values 1 to 4. The class itself never checks iconType
     * against them.
     */
    public static final int EGG_TYPE_EGG_ICON = 4;
    public static final int EGG_TYPE_HAPPY_FACE_ICON = 1;
    public static final int EGG_TYPE_TEXT_ICON = 3;
    public static final int EGG_TYPE_VIDEO_ICON = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    /**
     * iconType and important have no accessors and are read or written directly as fields.
     */
    public int iconType;
    public boolean important;
    public String tipImg;
    /**
     * The jump URL is stored and returned as it is, with no format check.
     */
    public String tipJumpURL;
    public String tipName;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTipName() {
        return this.tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public String getTipJumpURL() {
        return this.tipJumpURL;
    }

    public void setTipJumpURL(String tipJumpURL) {
        this.tipJumpURL = tipJumpURL;
    }

    public String getTipImg() {
        return this.tipImg;
    }

    public void setTipImg(String tipImg) {
        this.tipImg = tipImg;
    }
}
