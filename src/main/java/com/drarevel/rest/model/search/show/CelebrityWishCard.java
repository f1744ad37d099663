/*
 * Celebrity wish card: name, celebrity id, wish tips, wish count and per-city entries.
 * checkToUpdateWishState syncs the per-city wish states from broadcast beans keyed by celebrity
 * and city.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class CelebrityWishCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public long celebrityId;
    public String wishTips;
    public WishNum wishNum;
    public List<CityInfo> cityInfos;

    /**
     * Returns false when either list is empty. For beans whose celebrityId matches, every CityInfo
     * with the same cityId and a different wishStatus takes the bean's status. The result is true
     * if any entry changed. Beans later in the list overwrite earlier ones for the same city.
     */
    public boolean checkToUpdateWishState(List<WishBroadCastBean> wishBroadCastBeanList) {
        boolean updated;
        if (PatchProxy.isSupport(new Object[]{wishBroadCastBeanList}, this, changeQuickRedirect, 12255636)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{wishBroadCastBeanList}, this, changeQuickRedirect, 12255636)).booleanValue();
        }
        if (CollectionUtils2.isEmpty(wishBroadCastBeanList)) {
            return false;
        }
        if (CollectionUtils2.isEmpty(this.cityInfos)) {
            return false;
        }
        updated = false;
        for (WishBroadCastBean bean : wishBroadCastBeanList) {
            if (bean != null && bean.celebrityId == this.celebrityId) {
                for (CityInfo info : this.cityInfos) {
                    if (info != null && info.cityId == bean.cityId && info.wishStatus != bean.wishStatus) {
                        updated = true;
                        info.wishStatus = bean.wishStatus;
                    }
                }
            }
        }
        return updated;
    }

    /**
     * Separate from CelebrityTourCard.WishNum although it has the same two string fields.
     */
    public static class WishNum implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String unit;
        public String number;
    }

}
