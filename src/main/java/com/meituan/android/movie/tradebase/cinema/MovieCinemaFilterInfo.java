/*
 * Holds the cinema filter groups, each a MovieSubItem tree, and is Serializable so it can be
 * stored or passed as a whole. Six of its eight groups have a has-check, which returns true only
 * when that group is non-null and its noSubItems reports false.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieCinemaFilterInfo implements Serializable {
    /**
     * Static, so it is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSubItem brand;
    /**
     * The dim and language groups have no has-check here, so code reading them gets no null guard
     * from this class.
     */
    public MovieSubItem dim;
    public MovieSubItem district;
    public MovieSubItem hallType;
    public MovieSubItem language;
    public MovieSubItem service;
    public MovieSubItem subway;
    public MovieSubItem timeRanges;

    public boolean hasBrand() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99d1e2ec0b89808cca9694c9776cc822", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99d1e2ec0b89808cca9694c9776cc822")).booleanValue();
        }
        MovieSubItem movieSubItem = this.brand;
        // A null brand returns false before noSubItems is called, so a missing group never throws;
        // a brand whose noSubItems is true also gives false.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }

    public boolean hasDistrict() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0855f1c4fa1cf68627fcf716528931b0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0855f1c4fa1cf68627fcf716528931b0")).booleanValue();
        }
        MovieSubItem movieSubItem = this.district;
        // The same rule as hasBrand applied to district: the null test comes first, and then the
        // result is the negation of noSubItems.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }

    public boolean hasHallType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d026126c66e1ee52f74bd72f08e28fe1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d026126c66e1ee52f74bd72f08e28fe1")).booleanValue();
        }
        MovieSubItem movieSubItem = this.hallType;
        // A hall-type group that is present but reports no sub items counts the same as an absent
        // one.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }

    public boolean hasService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74c943eb9578f52b76e712b55059e83e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74c943eb9578f52b76e712b55059e83e")).booleanValue();
        }
        MovieSubItem movieSubItem = this.service;
        // The service group follows the same two-step test, null first and then noSubItems.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }

    public boolean hasSubway() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6402a1bb9206bc29ba7e5667b057777", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6402a1bb9206bc29ba7e5667b057777")).booleanValue();
        }
        MovieSubItem movieSubItem = this.subway;
        // The subway group is true only when present and noSubItems is false.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }

    public boolean hasTimeRanges() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaFilterInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91e1fa9d80764aff0ab50ad2e071911e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91e1fa9d80764aff0ab50ad2e071911e")).booleanValue();
        }
        MovieSubItem movieSubItem = this.timeRanges;
        // The time-range group follows the same rule, so a deserialized object with this field
        // null reports false rather than failing.
        return (movieSubItem == null || movieSubItem.noSubItems()) ? false : true;
    }
}
