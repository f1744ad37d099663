/*
 * Groups four optional sections (a tour card, a wish card, celebrity entries and brand entries)
 * and reports which of them hold anything. Each has* method treats a null field and an empty
 * collection alike, using CollectionUtils2.isEmpty. hasAnyInfo combines the four checks. The state
 * is only read, never changed, and each check runs afresh on every call.
 */
package com.meituan.movie.model.dao;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class ExtraInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<BrandInfo> brandInfos;
    public List<ArtistInfo> celebrityInfo;
    public TourCard tourCard;
    public WishCard wishCard;

    public boolean hasTourCard() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15323171)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15323171)).booleanValue();
        }
        TourCard card = this.tourCard;
        // A tour card counts only if getAllProjectInfo yields at least one entry; for example, a
        // card with no projectInfos and two inPreProjectInfos still counts as present.
        return (card == null || CollectionUtils2.isEmpty(card.getAllProjectInfo())) ? false : true;
    }

    public boolean hasWishCard() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2766861)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 2766861)).booleanValue();
        }
        WishCard card = this.wishCard;
        // A non-null wish card whose cityInfos collection is null or empty is reported as absent.
        return (card == null || CollectionUtils2.isEmpty(card.cityInfos)) ? false : true;
    }

    public boolean hasArtistInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3058135)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 3058135)).booleanValue();
        }
        return !CollectionUtils2.isEmpty(this.celebrityInfo);
    }

    public boolean hasBrandInfos() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16342201)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 16342201)).booleanValue();
        }
        // Checked with CollectionUtils.isEmpty, like the other sections.
        return !CollectionUtils2.isEmpty(this.brandInfos);
    }

    public boolean hasAnyInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6365610)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 6365610)).booleanValue();
        }
        // The checks short-circuit left to right, so the result is false only when all four
        // sections are missing or empty.
        return hasTourCard() || hasWishCard() || hasArtistInfo() || hasBrandInfos();
    }
}
