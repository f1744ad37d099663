/*
 * Holds ten single sub-item slots and a list for a cinema entry, and lets callers test whether the
 * positional slots are empty or reset them, either all at once or in pairs. hasNoSubItems and
 * clearAll work on different field sets: the check reads eight slots, while clearAll nulls nine by
 * also clearing tailItem, and neither touches headerItem or items.
 */
package com.sankuai.movie.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class MovieCinemaSubItems implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSubItem bottomItem;
    public MovieSubItem extraItem;
    public MovieSubItem footerItem;
    public MovieSubItem headerItem;
    public List<MovieSubItem> items;
    public MovieSubItem leftItem;
    public MovieSubItem mainItem;
    public MovieSubItem middleItem;
    public MovieSubItem rightItem;
    public MovieSubItem tailItem;
    public MovieSubItem topItem;

    public final boolean hasNoSubItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaSubItems.changeQuickRedirect;
        // When PatchProxy reports a registered replacement for this method, the replacement's
        // result is returned and the loop below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7624351)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7624351)).booleanValue();
        }
        for (MovieSubItem movieSubItem : Arrays.asList(new MovieSubItem[]{this.leftItem, this.mainItem, this.topItem, this.extraItem, this.middleItem, this.rightItem, this.bottomItem, this.footerItem})) {
            // A slot counts as filled only when it is non-null and its id is not -1. For example,
            // if mainItem has id -1 and every other checked slot is null, the method still returns
            // true.
            if (movieSubItem != null && movieSubItem.id != -1) {
                return false;
            }
        }
        return true;
    }

    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaSubItems.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 543512)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 543512);
            return;
        }
        this.mainItem = null;
        this.topItem = null;
        this.leftItem = null;
        this.rightItem = null;
        this.bottomItem = null;
        this.middleItem = null;
        this.extraItem = null;
        this.tailItem = null;
        this.footerItem = null;
    }

    public final void clearTopAndLeft() {
        this.topItem = null;
        this.leftItem = null;
    }

    public final void clearRightAndBottom() {
        this.rightItem = null;
        this.bottomItem = null;
    }
}
