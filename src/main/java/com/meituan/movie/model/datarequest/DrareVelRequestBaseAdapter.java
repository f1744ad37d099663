/*
 * Adapter base for requests in this package, differing from its parent only in that getUrl()
 * returns null.
 */
package com.meituan.movie.model.datarequest;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.RequestBaseAdapter;

public abstract class DrareVelRequestBaseAdapter<T> extends RequestBaseAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        return null;
    }

}
