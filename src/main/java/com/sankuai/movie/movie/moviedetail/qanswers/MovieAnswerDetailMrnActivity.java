/*
 * Hosts the answer-detail screen in the MRN container by naming the bundle and main component that
 * MRNBaseActivity should load; configuration changes are only forwarded to the superclass.
 */
package com.sankuai.movie.movie.moviedetail.qanswers;

import android.content.res.Configuration;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAnswerDetailMrnActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    // MRN bundle name
    @Override
    public final String getBundleName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = MovieAnswerDetailMrnActivity.changeQuickRedirect;
        // Unless the call is dispatched through PatchProxy, a fixed name is returned, so renaming
        // the bundle means changing this literal.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15234818) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15234818) : "rn_movie_moviechannel-answersdetail";
    }

    // MRN component name
    @Override
    public final String getMainComponentName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = MovieAnswerDetailMrnActivity.changeQuickRedirect;
        // A fixed string paired with the bundle name above; both share the
        // moviechannel-answersdetail suffix.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6508137) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6508137) : "moviechannel-answersdetail";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Object[] objArr = {configuration};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9309712)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9309712);
        } else {
            super.onConfigurationChanged(configuration);
        }
    }
}
