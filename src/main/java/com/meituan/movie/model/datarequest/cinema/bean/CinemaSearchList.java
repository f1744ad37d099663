/*
 * Holds one page of cinema search results, with the JSON "data" array read into cinemas beside a
 * separate total count, and lets a pager measure and merge pages. size counts the current entries,
 * and append folds another page's entries into this instance, so repeated appends gather every
 * loaded page in one list. Both methods first offer the call to PatchProxy and return its result
 * when it reports a patch.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.pager.Pageable;

import java.util.List;

public class CinemaSearchList implements Pageable<CinemaSearchList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getCinemas, getData and both setters all read or replace this one field.
     */
    @SerializedName("data")
    public List<CinemaInfoSearch> cinemas;
    public int total;

    public List<CinemaInfoSearch> getCinemas() {
        return cinemas;
    }

    public void setCinemas(List<CinemaInfoSearch> cinemas) {
        this.cinemas = cinemas;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CinemaInfoSearch> getData() {
        return cinemas;
    }

    public void setData(List<CinemaInfoSearch> cinemas) {
        this.cinemas = cinemas;
    }

    @Override
    public int size() {
        Object[] objArr = new Object[0];

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76964e4fc6381e47cebfca4a38933ec1", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76964e4fc6381e47cebfca4a38933ec1");
        } else {
            // A list that was never set or parsed counts as 0.
            return cinemas == null ? 0 : cinemas.size();
        }
    }

    @Override
    public Pageable<CinemaSearchList> append(Pageable<CinemaSearchList> pageable) {
        Object[] objArr = {pageable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eefabb21cc3ba4c6706c369bfc2e9ba8", 4611686018427387904L)) {
            return (Pageable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eefabb21cc3ba4c6706c369bfc2e9ba8");
        }

        // The argument must be a CinemaSearchList or these casts throw ClassCastException.
        // Example: this holds 10 entries and the other 5, giving 15 here; if this list is null it
        // takes the other page's list object itself, so later appends also change that page's
        // list.
        if (cinemas == null) {
            cinemas = ((CinemaSearchList) pageable).getData();
        } else if (((CinemaSearchList) pageable).getData() != null) {
            cinemas.addAll(((CinemaSearchList) pageable).getData());
        }

        // total is left untouched, and this same instance is returned rather than a new page.
        return this;
    }
}
