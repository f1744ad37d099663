/*
 * Carries one account's bind flag as an int with plain accessors; nothing here interprets its
 * values.
 */
package com.meituan.movie.model.datarequest.account.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BindInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int isBinded;

    public int getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(int isBinded) {
        this.isBinded = isBinded;
    }
}
