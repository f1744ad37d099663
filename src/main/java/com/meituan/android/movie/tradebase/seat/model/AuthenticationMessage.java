/*
 * Plain Serializable holder of four public strings: content, confirm and cancel texts, and a jump
 * URL.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AuthenticationMessage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cancel;
    public String confirm;
    public String content;
    public String jumpUrl;
}
