/*
 * Celebrity tour card that adds the celebrity's id, name and artist URL, the tour id, a sale
 * countdown and a wish count to BaseTourCard. checkToUpdateWishState copies wish states from
 * broadcast beans into the matching pre-sale project entries.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class CelebrityTourCard extends BaseTourCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String celebrityArtistUrl;
    public long celebrityId;
    public CountdownInfo countdownInfo;
    public String name;
    public long tourId;
    public WishNum wishNum;

    /**
     * Wish count held as a display string with a separate unit string.
     */
    public static class WishNum implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String number;
        public String unit;
    }

    /**
     * Countdown text pieces placed around the sale time, plus the current time the countdown is
     * measured against.
     */
    public static class CountdownInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String descPrefix;
        public String descSuffix;
        public long saleTime;
        public long curTime;
    }

    /**
     * Returns false at once when either the bean list or inPreProjectInfos is empty. Otherwise
     * each bean with this celebrityId overwrites wishStatus on every pre-sale entry of the same
     * cityId whose status differs. For example, bean (celebrity 7, city 1, status 1) on card 7
     * turns city 1 from 0 to 1 and returns true. Later beans for the same city win. projectInfos
     * are never touched.
     */
    public boolean checkToUpdateWishState(List<WishBroadCastBean> wishBroadCastBeanList) {
        boolean updated;
        if (PatchProxy.isSupport(new Object[]{wishBroadCastBeanList}, this, changeQuickRedirect, 6556026)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{wishBroadCastBeanList}, this, changeQuickRedirect, 6556026)).booleanValue();
        }
        if (CollectionUtils2.isEmpty(wishBroadCastBeanList)) {
            return false;
        }
        if (CollectionUtils2.isEmpty(this.inPreProjectInfos)) {
            return false;
        }
        updated = false;
        for (WishBroadCastBean bean : wishBroadCastBeanList) {
            if (bean != null && bean.celebrityId == this.celebrityId) {
                for (InPreProjectInfo info : this.inPreProjectInfos) {
                    if (info != null && info.cityId == bean.cityId && info.wishStatus != bean.wishStatus) {
                        updated = true;
                        info.wishStatus = bean.wishStatus;
                    }
                }
            }
        }
        return updated;
    }
}
