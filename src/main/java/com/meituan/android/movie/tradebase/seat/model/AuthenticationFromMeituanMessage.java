/*
 * Plain Serializable holder of five public strings: status, failure code, failure message, link
 * and request id. It has no behavior.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AuthenticationFromMeituanMessage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String failCode;
    public String failMessage;
    public String link;
    public String requestId;
    public String status;
}
