package com.sankuai.movie.payseat;

import android.content.Context;
import android.widget.Toast;

import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.dao.SeatOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons chosen on the coupon pages of a seat order (68: the app's coupons, 69: the
 * merchant's), and whether one more may be chosen.
 */
public class SeatCouponSelector {
    public static final int TYPE_MERCHANT = 69;
    private final List<SeatCoupon> selected = new ArrayList<>();

    /**
     * Starts from the coupons of the given kind that the order already marks as chosen.
     */
    public void init(SeatOrder seatOrder, int type) {
        this.selected.clear();
        for (SeatCoupon coupon : type == TYPE_MERCHANT ? seatOrder.getMerchantCoupons() : seatOrder.getSeatCoupons()) {
            if (coupon.getChoosed()) {
                this.selected.add(coupon);
            }
        }
    }

    public int getSelectedCount() {
        return this.selected.size();
    }

    public void addCoupon(SeatCoupon coupon) {
        if (!this.selected.contains(coupon)) {
            this.selected.add(coupon);
        }
    }

    public void removeCoupon(SeatCoupon coupon) {
        this.selected.remove(coupon);
    }

    /**
     * A coupon may be chosen when it is usable for the order and fewer than limit - 1 coupons of
     * the list are chosen; otherwise the reason is shown when showTip is set.
     */
    public boolean canChooseCoupon(Context context, List<SeatCoupon> coupons, SeatCoupon coupon, SeatOrder seatOrder, int limit, boolean showTip) {
        String reason = null;
        int chosen = 0;
        for (SeatCoupon c : coupons) {
            if (c.getChoosed()) {
                chosen++;
            }
        }
        if (coupon.getShowUseful() == 0) {
            reason = coupon.getUnUsefulReason();
        } else if (seatOrder.isActivity() && coupon.getActivityUseful() == 0) {
            reason = coupon.getActivityConflictText();
        } else if (chosen + 1 >= limit) {
            reason = "";
        }
        if (reason != null && showTip && reason.length() > 0) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
        }
        return reason == null;
    }
}
