/*
 * Bundles the optional extra cards of a search result and answers, for each card kind, whether
 * that card has anything to show. Each has-method returns false when the wrapper is null or its
 * list is empty, and true otherwise. A true answer therefore means the wrapper and its list can be
 * read without a null check.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ExtraInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public BrandCardWrap brandCard;
    public CelebrityTourCardWrap tourCardV1;
    public CelebrityWishCard celebrityWishCard;
    public DramaCardWrap dramaCard;
    public DramaTourCardWrap dramaTourCard;

    public boolean hasTourCard() {
        // As in every has-method here, a supported patch redirect returns its dispatched answer in
        // place of the checks below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4513202)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4513202);
        }
        // The tour card is read from tourCardV1, and a wrapper holding an empty list counts the
        // same as no wrapper at all.
        if (tourCardV1 == null || CollectionUtils2.isEmpty(tourCardV1.list)) {
            return false;
        }
        return true;
    }

    public boolean hasDramaTourCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9554865)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9554865);
        }
        if (dramaTourCard == null || CollectionUtils2.isEmpty(dramaTourCard.list)) {
            return false;
        }
        return true;
    }

    public boolean hasDramaCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15509094)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15509094);
        }
        if (dramaCard == null || CollectionUtils2.isEmpty(dramaCard.list)) {
            return false;
        }
        return true;
    }


    public boolean hasBrandCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8321809)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8321809);
        }
        // Unlike the other checks, emptiness here is decided by ListUtils.isListEmpty rather than
        // CollectionUtils2.isEmpty.
        if (brandCard == null || ListUtils.isListEmpty(brandCard.list)) {
            return false;
        }
        return true;
    }
}
