/*
 * Fragment hosting an MRN page whose target is described only by query parameters built in
 * getFragmentUri; newInstance is a no-argument factory that returns a new container.
 */
package com.sankuai.drama;

import android.net.Uri;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DramaMrnContainer extends MRNBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static DramaMrnContainer newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5334184)) {
            return (DramaMrnContainer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5334184);
        }
        return new DramaMrnContainer();
    }

    @Override
    public final Uri getFragmentUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4242308)) {
            return (Uri) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4242308);
        }
        // No scheme, authority or path is set, so the built URI is only a query string; entry and
        // component share one value, and islist is fixed at 1.
        return new Uri.Builder()
                .appendQueryParameter("mrn_biz", "movie")
                .appendQueryParameter("mrn_entry", "gw-mrn-drama-ticket")
                .appendQueryParameter("mrn_component", "gw-mrn-drama-ticket")
                .appendQueryParameter("islist", "1")
                .build();
    }
}
