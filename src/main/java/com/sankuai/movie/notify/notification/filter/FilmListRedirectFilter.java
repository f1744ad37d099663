/*
 * Always returns false. As a side effect, it calls setBackUri on the intent with a URI built from
 * "filmlist", so the filter acts on the intent even though it never accepts it.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilmListRedirectFilter implements IntentFilter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6882594)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6882594)).booleanValue();
        }
        // Runs unconditionally, even for intents that no other check here inspects. The built URI
        // has no extra segments because the argument array is empty.
        MovieIntents.setBackUri(intent, MovieIntents.buildUri("filmlist", new String[0]).toString());
        return false;
    }
}
