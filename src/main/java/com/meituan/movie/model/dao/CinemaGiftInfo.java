/*
 * Holds two int gift flags and a description in public fields with getters and setters;
 * needShowGift turns the flags into a single yes-or-no answer on whether to show gift content.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CinemaGiftInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public int hasGift;
    public int isShow;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHasGift(int hasGift) {
        this.hasGift = hasGift;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getHasGift() {
        return this.hasGift;
    }

    public int getIsShow() {
        return this.isShow;
    }

    /**
     * True only when both flags equal exactly 1. A null info gives false, and so does hasGift 1
     * with isShow 0, or any flag value other than 1, such as 2.
     */
    public static boolean needShowGift(CinemaGiftInfo giftInfo) {
        Object[] obj = {giftInfo};
        ChangeQuickRedirect changeQuickRedirect = CinemaGiftInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "019e9593368fd202764c122d3bee53d2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "019e9593368fd202764c122d3bee53d2")).booleanValue();
        } else if (giftInfo == null) {
            return false;
        } else {
            return giftInfo.getHasGift() == 1 && giftInfo.getIsShow() == 1;
        }
    }
}
