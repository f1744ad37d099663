/*
 * Result of an unbind call, holding a success flag as a plain int with accessors.
 */
package com.meituan.movie.model.datarequest.account.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class UnBindResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int success;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
