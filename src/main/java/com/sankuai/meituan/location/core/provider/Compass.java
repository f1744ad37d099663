/*
 * Implements AbstractCompass with empty registerListener and unregisterListener bodies, so neither
 * call keeps the listener or has any effect here.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;

public final class Compass extends AbstractCompass {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void registerListener(AbstractCompass.CompassInfoListener compassInfoListener) {
    }

    @Override
    public final void unregisterListener() {
    }
}
