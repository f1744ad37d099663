/*
 * Opens the celebrity-news RN bundle in the shared MRNMovieActivity host, supplying only its
 * bundle name, component name and celebrity-page flag. Unlike the works page, it registers no
 * want-see receiver or observer.
 */
package com.sankuai.movie.movie.mrn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity;

public class MRNNewsActivity extends MRNMovieActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final boolean isCelebrityPage() {
        // Returns true directly with no PatchProxy check, as the works page does.
        return true;
    }

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final String getBundleName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Must pair with getMrnComponentName: the rn_movie_celebrity-news bundle loads the
        // celebrity-news component.
        return PatchProxy.isSupport(args, this, redirect, 8017016) ? (String) PatchProxy.accessDispatch(args, this, redirect, 8017016) : "rn_movie_celebrity-news";
    }

    @Override // com.sankuai.movie.luacher.sdks.mrn.activity.MRNMovieActivity
    public final String getMrnComponentName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 3301095) ? (String) PatchProxy.accessDispatch(args, this, redirect, 3301095) : "celebrity-news";
    }
}
