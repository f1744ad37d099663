/*
 * Carries one wish-state change for a celebrity in a city, so it can be matched against cards and
 * their city entries. Identity rests on the celebrity and city pair only: equals and hashCode
 * ignore wishStatus and wishCardType, so two beans for the same pair with different statuses count
 * as duplicates in a hash set. Each method first asks the static patch redirect whether a
 * replacement is registered and, if so, dispatches to it and returns its result.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class WishBroadCastBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public long cityId;
    public int wishStatus;
    public int wishCardType;

    public WishBroadCastBean(long celebrityId, long cityId, int wishStatus, int wishCardType) {
        Object[] objArr = {new Long(celebrityId), new Long(cityId), wishStatus, wishCardType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15534828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15534828);
            return;
        }
        this.celebrityId = celebrityId;
        this.cityId = cityId;
        this.wishStatus = wishStatus;
        this.wishCardType = wishCardType;
    }

    @Override
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1023867)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1023867)).intValue();
        }
        // Combines only the two key fields; for celebrityId 1 and cityId 2 this gives 1 * 31 + 2 =
        // 33.
        return (Long.hashCode(this.celebrityId) * 31) + Long.hashCode(this.cityId);
    }

    @Override
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10843421)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10843421)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Requires an exact class match, so an instance of a subclass never equals a
            // WishBroadCastBean.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            WishBroadCastBean wishBroadCastBean = (WishBroadCastBean) obj;
            if (this.celebrityId == wishBroadCastBean.celebrityId && this.cityId == wishBroadCastBean.cityId) {
                return true;
            }
            return false;
        }
    }
}
