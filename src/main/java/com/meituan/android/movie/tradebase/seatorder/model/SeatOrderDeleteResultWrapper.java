/*
 * Wraps the result of deleting a seat order: data holds a SeatOrderDeleteResult whose id shows
 * whether the delete succeeded.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SeatOrderDeleteResultWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SeatOrderDeleteResult data;

    public static class SeatOrderDeleteResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;

        public long getId() {
            return this.id;
        }

        public void setId(long id) {
            Object[] args = new Object[]{new Long(id)};
            ChangeQuickRedirect changeQuickRedirect = SeatOrderDeleteResult.changeQuickRedirect;
            // A redirect returns early, so id keeps its old value unless the dispatched code sets
            // it.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8042750)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8042750);
                return;
            }
            this.id = id;
        }

        /**
         * Success means any id except -1. For example, id 0, the default on a new instance, counts
         * as OK, while -1 does not.
         */
        public boolean isOK() {
            return -1 != this.id;
        }
    }

    /**
     * Returns null on a new wrapper, so callers must check it before calling isOK.
     */
    public SeatOrderDeleteResult getData() {
        return this.data;
    }

    public void setData(SeatOrderDeleteResult data) {
        this.data = data;
    }
}
