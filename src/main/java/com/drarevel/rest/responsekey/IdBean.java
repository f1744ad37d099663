/*
 * Response holder exposing one public long id field.
 */
package com.drarevel.rest.responsekey;

import com.meituan.robust.ChangeQuickRedirect;

public class IdBean{
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
}
