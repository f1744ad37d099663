/*
 * Data holder for a recommended-seat entry: one BestSeatDesc and a list of Seats positions, filled
 * through the setters or by JSON binding. Each setter first lets a registered patch redirect take
 * the call through PatchProxy, and assigns the field only when none applies.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class Best {


    public static ChangeQuickRedirect changeQuickRedirect;
    private BestSeatDesc seatDesc;

    private List<Seats> seats;

    /**
     * The accessor pair is named getDesc/setDesc although the field is seatDesc.
     */
    public BestSeatDesc getDesc() {
        return seatDesc;
    }

    public void setDesc(BestSeatDesc seatDesc) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatDesc}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatDesc}, this, changeQuickRedirect, false);
        } else {
            this.seatDesc = seatDesc;
        }

    }

    public List<Seats> getSeats() {
        return seats;
    }

    public void setSeats(List<Seats> seats) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seats}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seats}, this, changeQuickRedirect, false);
        } else {
            this.seats = seats;
        }
    }
}
