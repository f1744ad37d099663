/*
 * Per-city entry holding the city id and name, the user's wish status, a hot value and a location
 * description.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CityInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cityId;
    public String cityName;
    /**
     * Overwritten in place by the checkToUpdate methods of CelebrityWishCard and DramaCardItem
     * when a broadcast bean differs.
     */
    public int wishStatus;
    public int hot;
    public String locationDesc;

}
