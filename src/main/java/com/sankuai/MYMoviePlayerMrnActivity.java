/*
 * Supplies the look of an MRN container screen: a no-title theme, a progress view inflated from
 * the msi library's layout, and an error view inflated from the app's own layout. Creation itself
 * is left to the base activity. Each override first asks the patch hook; if a patch handles the
 * call, its result is returned and the body below is skipped.
 */
package com.sankuai;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MYMoviePlayerMrnActivity extends MRNBaseActivity {
    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getThemeResId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Checks whether a patch handles this method for this instance; if it does, the theme id
        // it returns replaces the default below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8285522)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8285522)).intValue();
        }
        return R.style.ActionTheme_NoTitle;
    }

    @Override
    public final View createProgressView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14807730)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14807730);
        }
        // The layout is inflated with a null parent, so it is not attached here and its root
        // layout params are not applied; whoever receives the view decides where it goes.
        return LayoutInflater.from(context).inflate(com.meituan.msi.R.layout.progress_layout, null);
    }

    @Override
    public final View createErrorView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14587830)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14587830);
        }
        // Unlike the progress view, this layout comes from the app's own R class rather than the
        // msi library's.
        return LayoutInflater.from(context).inflate(R.layout.error_view, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3211239)) {
            // When a patch handles the call, returning here skips super.onCreate, and Android
            // requires an activity's onCreate to reach the superclass, so the patch has to make
            // that call itself.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3211239);
            return;
        }
        super.onCreate(bundle);
    }
}
