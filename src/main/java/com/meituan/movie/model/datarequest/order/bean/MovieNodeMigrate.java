/*
 * Holds migration data for a node: whether it is allowed and the deny reason, a seat count and
 * seat id, a role string, and source and target MovieStatus objects that each hold one int status.
 * isTarget, isSource and isUnMigrate classify the role by comparing it with fixed strings through
 * TextUtils.equals.
 */
package com.meituan.movie.model.datarequest.order.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieNodeMigrate implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean allow;
    public String denyreason;

    public String role;

    public boolean display;

    public int seatCount;

    public long seatId;


    /**
     * The six codes are the distinct values 1 to 6, four of them failures, so a failure test has
     * to cover MIGRATE_FAIL_1 through MIGRATE_FAIL_4 rather than one code.
     */
    public static final int MIGRATING = 0x1;
    public static final int MIGRATE_SUCCESS = 0x2;
    public static final int MIGRATE_FAIL_1 = 0x3;
    public static final int MIGRATE_FAIL_2 = 0x4;
    public static final int MIGRATE_FAIL_3 = 0x5;
    public static final int MIGRATE_FAIL_4 = 0x6;
    public MovieStatus source;
    public MovieStatus target;

    public boolean isTarget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a5f05ea5300a74aed02f73526a03e73", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a5f05ea5300a74aed02f73526a03e73")).booleanValue();
        }
        // TextUtils.equals is null-safe, so a null role makes all three role checks false. Because
        // role is a single string, at most one check is true, and an unlisted value such as
        // "other" makes all three false.
        return TextUtils.equals(role, "target");
    }

    public boolean isSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "926e4ff71f0c997bf19e3b5f183643ec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "926e4ff71f0c997bf19e3b5f183643ec")).booleanValue();
        }
        return TextUtils.equals(role, "source");
    }

    public boolean isUnMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f79bb2361c9db5b7dea3a2911758f38f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f79bb2361c9db5b7dea3a2911758f38f")).booleanValue();
        }
        return TextUtils.equals(role, "unmigrate");
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public long getSeatId() {
        return seatId;
    }

    public void setSeatId(long seatId) {
        // Among the setters only setSeatId can be redirected through PatchProxy, and seatId is
        // left unchanged when it is.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(seatId)}, this, changeQuickRedirect, false, "c8352fb0f17d05e750abf5601b118d79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(seatId)}, this, changeQuickRedirect, false, "c8352fb0f17d05e750abf5601b118d79");
        } else {
            this.seatId = seatId;
        }
    }

    public static class MovieStatus implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;
    }
}
