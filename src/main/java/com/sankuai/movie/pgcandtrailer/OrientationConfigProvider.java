/*
 * A LifecycleHost whose one computed answer is getConfiguration2, which builds the resources'
 * configuration with its orientation replaced by a code fixed at construction. The other members
 * return constants: null for activity, context and network state, and false for isForeground.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrientationConfigProvider implements LifecycleHost {
    /**
     * Patch hook: when PatchProxy.isSupport accepts a call, accessDispatch handles it and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every getConfiguration2 call, so a later change to it alters later results.
     */
    public int orientation;
    public Resources resources;

    @Override
    public final FragmentActivity getActivity() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final Configuration getConfiguration2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7651248)) {
            return (Configuration) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7651248);
        }
        // The orientation field is written onto a copy of the configuration that the resources
        // return.
        Configuration configuration = new Configuration(this.resources.getConfiguration());
        // 0 is reported as landscape, anything else as portrait
        configuration.orientation = this.orientation == 0 ? 2 : 1;
        // The values 2 and 1 equal Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT,
        // so callers can compare against those constants.
        return configuration;
    }

    @Override
    public final boolean isForeground() {
        return false;
    }

    @Override
    public final NetworkState getNetworkState(boolean z) {
        return null;
    }

    /**
     * Stores both arguments unchecked; a null Resources only fails later, when getConfiguration2
     * reads it.
     */
    public OrientationConfigProvider(Resources resources2, int i) {
        Object[] objArr = {resources2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14018507)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14018507);
            return;
        }
        this.resources = resources2;
        this.orientation = i;
    }
}
