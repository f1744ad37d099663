/*
 * Rejects every intent, including null, without reading it and without side effects.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoopFilter implements IntentFilter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        return false;
    }
}
