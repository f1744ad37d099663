/*
 * Holds one WISH row: a long id and a boolean wish flag, exposed both as public fields and through
 * accessors. WishDao builds it with the two-argument constructor and refreshes it through setId
 * and setWish.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Wish {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public boolean wish;

    /**
     * Leaves id at 0 and wish at false, the Java field defaults.
     */
    public Wish() {
    }

    public Wish(long id) {
        // When PatchProxy reports a redirect, the redirected code runs and id is not assigned
        // here; otherwise id is set and wish stays false.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "dec76290c5c8d3ae27f33e69d11f6ee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "dec76290c5c8d3ae27f33e69d11f6ee2");
        } else {
            this.id = id;
        }
    }

    public Wish(long id, boolean wish) {
        // The flag travels in the argument array as a Byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Byte(wish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e3772b8737f6d661e57923a4144b8957", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Byte(wish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e3772b8737f6d661e57923a4144b8957");
            return;
        }
        this.id = id;
        this.wish = wish;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "6ec2fa835a8056da79373893f4e2823d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "6ec2fa835a8056da79373893f4e2823d");
        } else {
            this.id = id;
        }
    }

    public boolean getWish() {
        return this.wish;
    }

    public void setWish(boolean wish) {
        this.wish = wish;
    }
}
