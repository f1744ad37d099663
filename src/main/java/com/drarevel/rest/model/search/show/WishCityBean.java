/*
 * Identifies one wish entry by card kind, tour, celebrity, drama, city and source. Its value-based
 * equals and hashCode let it serve as a map key or set element.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Objects;

public class WishCityBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int wishCardType;
    public long tourId;
    public long celebrityId;
    public long dramaId;
    public long cityId;
    public int source;

    public long getId() {
        // The drama card kinds TYPE_DRAMA_TOUR and TYPE_DRAMA_WISH are keyed by dramaId and all
        // others by celebrityId; wishCardType 3 with dramaId 42 returns 42.
        if (wishCardType == ShowWishType.TYPE_DRAMA_TOUR
                || wishCardType == ShowWishType.TYPE_DRAMA_WISH) {
            return dramaId;
        }
        return celebrityId;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 10924958)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 10924958);
        }
        if (this == obj) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // WishCityBean.
        if (obj == null || getClass() != obj.getClass()) return false;
        WishCityBean wishCardBean = (WishCityBean) obj;
        // All six fields take part, as in hashCode, so two beans with the same getId but a
        // different cityId or source are not equal.
        return wishCardType == wishCardBean.wishCardType &&
                tourId == wishCardBean.tourId &&
                dramaId == wishCardBean.dramaId &&
                celebrityId == wishCardBean.celebrityId &&
                cityId == wishCardBean.cityId &&
                source == wishCardBean.source;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12983380)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12983380);
        }
        return Objects.hash(wishCardType, tourId, dramaId, celebrityId, cityId, source);
    }
}
