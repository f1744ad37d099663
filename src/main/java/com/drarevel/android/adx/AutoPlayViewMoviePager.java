/*
 * A view pager that keeps auto-play on attach switched off, in both the code and the XML-inflation
 * constructor paths. Each constructor first lets the superclass constructor run. It then asks the
 * Robust patch proxy whether a patch handles the call. If no patch does, it sets playOnAttach to
 * false.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoPlayViewMoviePager extends AutoPlayViewPager {
    /**
     * Set by the Robust hot-patch runtime; both constructors pass it to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoPlayViewMoviePager(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect supports this call, accessDispatch runs instead and playOnAttach keeps
        // whatever the superclass constructor set. Only the normal path sets it to false.
        if (PatchProxy.isSupport(args, this, redirect, false, "53489a0fa81b4d4c00f63ba01677b28b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "53489a0fa81b4d4c00f63ba01677b28b");
        } else {
            this.playOnAttach = false;
        }
    }

    public AutoPlayViewMoviePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5750e6126fb32178361d1161535c1cbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5750e6126fb32178361d1161535c1cbf");
        } else {
            // Same rule as the one-argument constructor, so a pager inflated from XML also starts
            // with playOnAttach off.
            this.playOnAttach = false;
        }
    }
}
