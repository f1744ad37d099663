/*
 * Carries one wish-status change for a drama in one city, which
 * DramaTourCard.checkToUpdateDramaWishState matches against its entries by dramaId and cityId.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class DramaWishBroadCastBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long dramaId;//剧目id
    public int wishStatus;//想看状态
    public long cityId;//城市id

    public DramaWishBroadCastBean(long mDramaId, int mWishStatus, long mCityId) {
        // If a patch redirect supports this constructor, the call is dispatched there and this
        // body leaves all three fields at their default of zero.
        if (PatchProxy.isSupport(new Object[]{new Long(mDramaId), new Integer(mWishStatus), new Long(mCityId)}, this, changeQuickRedirect, 10925180)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mDramaId), new Integer(mWishStatus), new Long(mCityId)}, this, changeQuickRedirect, 10925180);
        } else {
            this.dramaId = mDramaId;
            this.wishStatus = mWishStatus;
            this.cityId = mCityId;
        }
    }
}
