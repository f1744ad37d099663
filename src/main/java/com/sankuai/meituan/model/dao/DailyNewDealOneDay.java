/*
 * Pairs a Date with a byte array, and only stores and returns the two values, with no conversion
 * or validation. The two-argument constructor and the setters keep the references they are given,
 * so later changes the caller makes to that array or Date show through the getters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

public class DailyNewDealOneDay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Date date;
    private byte[] data;

    /**
     * Leaves date and data null.
     */
    public DailyNewDealOneDay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ec68a853af4a85fc9ac9c44a7481a3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ec68a853af4a85fc9ac9c44a7481a3c", new Class[0], Void.TYPE);
        }
    }

    public DailyNewDealOneDay(Date date, byte[] data) {
        if (PatchProxy.isSupport(new Object[]{date, data}, this, changeQuickRedirect, false, "26ae542b6b8b9ad4326e765ccab286b3", 4611686018427387904L, new Class[]{Date.class, byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{date, data}, this, changeQuickRedirect, false, "26ae542b6b8b9ad4326e765ccab286b3", new Class[]{Date.class, byte[].class}, Void.TYPE);
            return;
        }
        this.date = date;
        this.data = data;
    }

    /**
     * Returns the stored Date instance itself. Date is mutable, so changing it through this
     * reference changes the value this object holds.
     */
    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
