/*
 * Carries one wish-status change for a celebrity in one city, the celebrity counterpart of
 * DramaWishBroadCastBean.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class WishBroadCastBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public int wishStatus;
    public long cityId;

    public WishBroadCastBean(long bCelebrityId, int bWishStatus, long bCityId) {
        // When a patch redirect supports this constructor, the call is dispatched there and this
        // body leaves the fields at zero.
        if (PatchProxy.isSupport(new Object[]{new Long(bCelebrityId), new Integer(bWishStatus), new Long(bCityId)}, this, changeQuickRedirect, 16725108)) {
            PatchProxy.accessDispatch(new Object[]{new Long(bCelebrityId), new Integer(bWishStatus), new Long(bCityId)}, this, changeQuickRedirect, 16725108);
        } else {
            this.celebrityId = bCelebrityId;
            this.wishStatus = bWishStatus;
            this.cityId = bCityId;
        }
    }
}
