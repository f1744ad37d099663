/*
 * Response holder carrying one public boolean field named result.
 */
package com.drarevel.rest.responsekey;

import com.meituan.robust.ChangeQuickRedirect;

public class ResultBean{
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean result;
}
