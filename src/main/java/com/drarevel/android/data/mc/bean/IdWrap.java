/*
 * Holds a single long id and nothing else, defaulting to 0.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class IdWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;

    public IdWrap() {
    }
}
