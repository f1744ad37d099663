/*
 * Serializable city entry with public fields nm, id, lastSelected, py and type. The constructor
 * starts nm and py as empty strings rather than null.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CityItemBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String nm;
    public long id;
    public long lastSelected;
    public String py;
    public int type;

    public CityItemBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When a patch redirect claims this constructor, it handles the call and the defaults
        // below are skipped. Otherwise nm and py start as empty strings, so a freshly built object
        // needs no null check on them.
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 363648)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, 363648);
            return;
        }
        this.nm = "";
        this.py = "";
    }
}
