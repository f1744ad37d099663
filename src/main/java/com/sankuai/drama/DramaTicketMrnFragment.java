/*
 * An MRN container fragment that rebuilds its route from the static DramaConfigCache.dramaTicket
 * entry on each getFragmentUri call, turning the entry's biz, entry and component into query
 * parameters plus a fixed islist=1.
 */
package com.sankuai.drama;

import android.net.Uri;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.drama.horn.DramaConfigCache;

/**
 * 票务mrn页面
 */

public class DramaTicketMrnFragment extends MRNBaseFragment {

    /**
     * Static patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Factory with no arguments. The page route comes from DramaConfigCache when getFragmentUri
     * runs, not from a Bundle.
     */
    public static DramaTicketMrnFragment instance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "1e42aedd7d1efd104f26062edf0214ab", 4611686018427387904L)) {
            return (DramaTicketMrnFragment) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "1e42aedd7d1efd104f26062edf0214ab");
        }
        return new DramaTicketMrnFragment();
    }

    @Override
    public Uri getFragmentUri() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0142454a252f234141f9c1432a8b414d", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0142454a252f234141f9c1432a8b414d");
        }
        // With no cached entry the method returns null; because the static field is read on every
        // call, an entry set later is used the next time this runs.
        if (DramaConfigCache.dramaTicket != null) {
            String mrn_biz = DramaConfigCache.dramaTicket.getBiz();
            String mrn_entry = DramaConfigCache.dramaTicket.getEntry();
            String mrn_component = DramaConfigCache.dramaTicket.getComponent();
            // The Uri has no scheme or path, only an encoded query: biz a, entry b and component c
            // give ?mrn_biz=a&mrn_entry=b&mrn_component=c&islist=1.
            return new Uri.Builder().appendQueryParameter("mrn_biz", mrn_biz)
                    .appendQueryParameter("mrn_entry", mrn_entry)
                    .appendQueryParameter("mrn_component", mrn_component)
                    .appendQueryParameter("islist", "1")
                    .build();
        }
        return null;
    }
}
