/*
 * Plain serializable holder of one page's position in a list: whether more items follow, the
 * limit, the offset and the total count, read through PageBase's getters.
 */
package com.drarevel.android.domain.base.page;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Paging implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasMore;
    public int limit;
    public int offset;
    public int total;

    /**
     * Leaves every field at its default (false and 0), the same values PageBase.PAGING_EMPTY is
     * built with.
     */
    public Paging() {
    }

    public Paging(boolean hasMore, int limit, int offset, int total) {
        if (PatchProxy.isSupport(new Object[]{(byte) (hasMore ? 1 : 0), new Integer(limit), new Integer(offset), new Integer(total)}, this, changeQuickRedirect, 11808874)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (hasMore ? 1 : 0)), new Integer(limit), new Integer(offset), new Integer(total)}, this, changeQuickRedirect, 11808874);
            return;
        }
        this.hasMore = hasMore;
        this.limit = limit;
        this.offset = offset;
        this.total = total;
    }

}
