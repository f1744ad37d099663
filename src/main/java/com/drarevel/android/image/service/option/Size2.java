/*
 * Holds a public width and height; with no constructor defined, both start at 0.
 */
package com.drarevel.android.image.service.option;

import com.meituan.robust.ChangeQuickRedirect;

public final class Size2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public int width;

}
