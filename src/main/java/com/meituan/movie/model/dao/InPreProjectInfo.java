/*
 * ProjectInfoBase subtype whose cityId and wishStatus TourCard.checkToUpdateWishState matches
 * against wish broadcasts and overwrites; it has no behavior of its own.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InPreProjectInfo extends ProjectInfoBase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cityId;
    public String cityName;
    public String desc;
    public int wishStatus;
}
