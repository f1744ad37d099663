/*
 * Activity that hosts one screen in the MRN container: it supplies the bundle name and main
 * component name the container loads, and keeps the title bar on.
 */
package com.sankuai.movie.vod;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnlineMovieDetailActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getBundleName() {
        // When PatchProxy.isSupport returns true for this method's id, the value from
        // accessDispatch is returned in place of the body below; the other methods here use the
        // same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11274264)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11274264);
        }
        return "rn_movie_moviechannel-onlinevideodetail";
    }

    @Override
    public final String getMainComponentName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1957520)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1957520);
        }
        return "moviechannel-onlinevideodetail";
    }

    @Override
    public final boolean isTitleBarEnabled() {
        return true;
    }
}
