/*
 * Full-screen MRN container for the online video comment list; the bundle and component names
 * below select which MRN page it loads.
 */
package com.sankuai.movie.vod;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnlineMovieCommentActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getMainComponentName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9085c079b68e982476e88119c710873", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "a9085c079b68e982476e88119c710873");
        }
        // Component name registered inside the bundle that getBundleName returns; the two values
        // must match the MRN side.
        return "may-online-video-comment-list";
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final String getBundleName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "da1b0caf2bde99befc78c7c040af5dcf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "da1b0caf2bde99befc78c7c040af5dcf");
        }
        // Bundle holding the component returned by getMainComponentName.
        return "rn_movie_may-online-video-comment-list";
    }
}
