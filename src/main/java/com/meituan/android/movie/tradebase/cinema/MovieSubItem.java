/*
 * Describes one filter option, with its name, code, id, count and tab name plus a nested list of
 * child options of the same type. It answers two checks about that option.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.text.TextUtils;

import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieSubItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public int count;
    public int id;
    public String name;
    /**
     * Child options. noSubItems reports on this list, and MovieCinemaFilterInfo's has-checks read
     * it through that method.
     */
    public List<MovieSubItem> subItems;
    public String tabName;

    public boolean isAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSubItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fc299f5c6a52650fc5e6c845a8c64eb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fc299f5c6a52650fc5e6c845a8c64eb")).booleanValue();
        }
        // A null name gives false rather than an exception, since TextUtils.equals accepts null.
        return TextUtils.equals(this.name, "全部");
    }

    public boolean noSubItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieSubItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a3ef98f1d9beaa884ba1ba9bedc89c4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a3ef98f1d9beaa884ba1ba9bedc89c4")).booleanValue();
        }
        // The has-checks in MovieCinemaFilterInfo return the negation of this result.
        return CollectionUtils.isEmpty(this.subItems);
    }
}
