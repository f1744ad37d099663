/*
 * Carries only the success flag of a viewed request.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ViewedSuccessBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
}
