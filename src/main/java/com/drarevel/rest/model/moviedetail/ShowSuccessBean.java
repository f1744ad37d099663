/*
 * Result of a show request: a message, a code, a success flag and a separate boolean data value.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowSuccessBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String msg;
    public int code;
    public boolean success;
    public boolean data;
}
