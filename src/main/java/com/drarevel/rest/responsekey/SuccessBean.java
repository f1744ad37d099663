/*
 * Response holder with one public boolean success flag, which Java defaults to false.
 */
package com.drarevel.rest.responsekey;

import com.meituan.robust.ChangeQuickRedirect;

public class SuccessBean{
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;



}
