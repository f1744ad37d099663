package com.drarevel.android.cinema.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class MovieShowDates implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieShowDate> dates;

    public final boolean isEmpty() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "")).booleanValue();
        }
        List<MovieShowDate> list = this.dates;
        return list == null || list.size() == 0;
    }
}
