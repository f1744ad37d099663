/*
 * Abstract base for GIF load callbacks that declares no methods to override.
 */
package com.drarevel.android.image.service;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class GifCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GifCallback() {
    }
}
