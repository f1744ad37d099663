/*
 * Extends MovieCinema with the flags, tags and price suffixes of a cinema search item. The int
 * flags for deal, snack, coupon, both activity kinds, endorse and refund each become a boolean by
 * comparison with NONE, so any non-zero value counts as true. The display helpers pick the first
 * hall type, the VIP text from the inherited vipInfo, and the favorite icon when the inherited
 * follow flag is non-zero. They also build an activity name from vipTag and coupon.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.io.Serializable;
import java.util.List;

public class CinemaInfoSearch extends MovieCinema {
    /**
     * Zero value of the int flags. Every has and can check returns true for any other value; for
     * example, deal = 2 makes hasDeal() true.
     */
    public static final int NONE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String platformActivityTag;

    public String merchantActivityTag;

    public List<Tag> tags;

    /**
     * Raw VIP tag string. getMgeActivityName reads this field, but getVipTag ignores it and takes
     * its text from vipInfo.
     */
    public String vipTag;

    /**
     * Only the first entry is shown, through getShowHallType.
     */
    public String[] hallType;

    public int coupon;

    public int isMerchantActivity;

    public int isPlatformActivity;

    public int card;

    public int deal;

    public int snack;

    public int endorse;

    public int allowRefund;

    public String distanceDesc;

    public int regular;

    public int stype;

    public String referencePriceSuffix;

    public String sellPriceSuffix;

    public List<LongLabel> longLabels;

    public String getTel() {
        return tel;
    }

    /**
     * Returns the inherited cinemaId as this item's id.
     */
    public long getId() {
        return cinemaId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean hasDeal() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 887654)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 887654);
        }
        return deal != NONE;
    }

    public boolean hasSnack() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5825516)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5825516);
        }
        return snack != NONE;
    }

    public boolean hasCoupon() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 87847)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 87847);
        }
        return coupon != NONE;
    }

    @Override
    public boolean hasMerchantActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15298907)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15298907);
        }
        return isMerchantActivity != NONE;
    }

    @Override
    public boolean hasPlatformActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5983554)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5983554);
        }
        return isPlatformActivity != NONE;
    }

    public boolean canEndorse() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12643965)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12643965);
        }
        return endorse != NONE;
    }

    public boolean canRefund() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13639864)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13639864);
        }
        return allowRefund != NONE;
    }

    public String getVipTag() {
        // Returns an empty string when vipInfo is null or its support is 0; otherwise returns its
        // desc, which is not checked for null.
        return (vipInfo != null && vipInfo.support != 0) ? vipInfo.desc : "";
    }

    @Override
    public String getPlatFormActivityTag() {
        return platformActivityTag;
    }

    @Override
    public String getMerchantActivityTag() {
        return merchantActivityTag;
    }

    public String getShowHallType() {
        // A null or empty array gives the empty string; for example, {"IMAX", "4D"} returns IMAX.
        if (hallType != null && hallType.length > 0) {
            return hallType[0];
        } else {
            return "";
        }
    }

    public int getShowIconFlag() {
        // Returns a drawable resource id when the inherited follow flag is non-zero, otherwise 0
        // for no icon.
        return follow != 0 ? R.drawable.movie_ic_movie_list_label_favorite : 0;
    }

    public boolean hasSell() {
        return sell;
    }

    public String getMgeActivityName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13858035)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13858035);
        }
        // Checked in order: vipTag and coupon both present give card&package, only vipTag gives
        // card, only coupon gives package, and neither gives an empty string. For example, vipTag
        // "VIP" with coupon 1 gives card&package. A null vipTag counts as empty.
        return (!TextUtils.isEmpty(vipTag) && hasCoupon()) ? "card&package" :
                (!TextUtils.isEmpty(vipTag)) ? "card" :
                        (hasCoupon()) ? "package" : "";
    }

    /**
     * Colored label with a border color and activity text; it has no behavior of its own.
     */
    public static class Tag {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String label;
        public String borderColor;
        public String activity;
    }

    /**
     * Serializable label. isShowLabel is true only when color, label and activity are all
     * non-empty.
     */
    public static class LongLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String label;
        public String activity;

        public boolean isShowLabel() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8445116)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8445116);
            }
            // A null or empty value in any of the three fields makes this false.
            return !TextUtils.isEmpty(color) && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(activity);
        }
    }
}
