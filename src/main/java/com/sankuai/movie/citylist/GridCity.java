/*
 * Extends City with three boolean display flags (recent, hot, new hot), copying id, nm, py and
 * last-selected values from an existing City into the superclass. Like every method here, it first
 * lets a registered Robust patch run in place of the body.
 */
package com.sankuai.movie.citylist;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridCity extends City {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isHotCity;
    public boolean isNewHotCity;
    public boolean isRecentCity;

    public GridCity(City city, boolean isRecentCity, boolean isHotCity, boolean isNewHotCity) {
        super(city.getId(), city.getNm(), city.getPy(), city.getLastSelected());
        // The booleans are boxed as Byte 1 or 0 so they fit the Object[] handed to the patch
        // dispatcher.
        Object[] objArr = {city, new Byte(isRecentCity ? (byte) 1 : 0), new Byte(isHotCity ? (byte) 1 : 0), new Byte(isNewHotCity ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9445933)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9445933);
            return;
        }
        this.isRecentCity = isRecentCity;
        this.isHotCity = isHotCity;
        this.isNewHotCity = isNewHotCity;
    }

}
