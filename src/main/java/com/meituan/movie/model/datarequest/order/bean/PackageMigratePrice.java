/*
 * Serializable holder for a deduction amount stored as a float and an int mode, with plain getters
 * and setters and no PatchProxy checks.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PackageMigratePrice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A binary float, so decimal amounts such as 0.1 are not stored exactly.
     */
    public float deduct;
    public int mode;

    public PackageMigratePrice() {
    }

    public float getDeduct() {
        return deduct;
    }

    public void setDeduct(float deduct) {
        this.deduct = deduct;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
