/*
 * Container fragment whose root view is a bare FrameLayout built on the given context;
 * MRNPageViewProvider falls back to it for transparent or hide-loading pages that do not get a
 * StandardFragment.
 */
package com.meituan.android.mrn.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mrn.container.MRNContainerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNFrameContainer extends MRNContainerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final View createView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 5991968) ? (View) PatchProxy.accessDispatch(args, this, redirect, 5991968) : new FrameLayout(context);
    }
}
