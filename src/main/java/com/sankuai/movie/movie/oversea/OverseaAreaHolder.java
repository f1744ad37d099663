/*
 * Plain mutable pair of an area id and a display name, with no behavior.
 */
package com.sankuai.movie.movie.oversea;

import com.meituan.robust.ChangeQuickRedirect;

public final class OverseaAreaHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long areaId;
    public String name;

    public OverseaAreaHolder() {
        super();
    }
}
