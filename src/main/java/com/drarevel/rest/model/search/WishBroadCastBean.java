/*
 * Carries the ids of a show whose wish state changed and its new status, serialized as the
 * broadcast payload. Equality and hash use only the two ids, so beans differing just in wishStatus
 * count as equal.
 */
package com.drarevel.rest.model.search;

import java.io.Serializable;

public class WishBroadCastBean  implements Serializable {

    //wish状态已更新的演出id
    public long celebrityId;

    //wish状态已更新的城市id
    public long cityId;

    //wish状态
    public int wishStatus;

    public WishBroadCastBean(long celebrityId, long cityId, int wishStatus) {
        this.celebrityId = celebrityId;
        this.cityId = cityId;
        this.wishStatus = wishStatus;
    }

    @Override
    public int hashCode() {
        // For small non-negative ids the Long hash is the value itself: celebrityId 5 and cityId 1
        // give 5*31+1 = 156.
        return ((Long) celebrityId).hashCode() * 31 + ((Long) cityId).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WishBroadCastBean wishBroadCastBean = (WishBroadCastBean)o;
        return celebrityId == wishBroadCastBean.celebrityId && cityId == wishBroadCastBean.cityId;
    }

}
