/*
 * Data holder for a cinema's int flags, tag strings and hall type list; its only logic picks the
 * first hall type.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class CinemaTag {
    public static final int NONE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int allowRefund;
    public int buyout;
    public int deal;
    public int endorse;
    public String giftTag;
    public List<String> hallType;
    public int sell;
    public int snack;
    public String vipTag;

    public String getShowHallType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "625fbcf042470012ddbca24b445605b7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "625fbcf042470012ddbca24b445605b7");
        }
        // Returns an empty string when CollectionUtils.isEmpty reports hallType empty, otherwise
        // only the first entry. For example, ["IMAX", "3D"] yields "IMAX" and the rest is ignored.
        return CollectionUtils.isEmpty(this.hallType) ? "" : this.hallType.get(0);
    }
}
