/*
 * Work that ResourceManagerProxy runs when no ResourceManager was loaded.
 */
package com.meituan.android.degrade.interfaces.resource;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class FallbackTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void run();

}
