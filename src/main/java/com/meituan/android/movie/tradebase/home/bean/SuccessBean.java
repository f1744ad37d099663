/*
 * Response holding only a success flag, which stays false unless set.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class SuccessBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
}
