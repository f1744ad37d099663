/*
 * Defines a LinearLayout with the Context and AttributeSet constructor used for XML inflation, and
 * adds no behaviour of its own.
 */
package com.meituan.android.movie.tradebase.trailer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTrailerInfoBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieTrailerInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If a patch redirect supports this constructor, PatchProxy runs it and the constructor
        // returns. Nothing else follows either way.
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8a831f5588e26fa0c950f898ade9bdf8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8a831f5588e26fa0c950f898ade9bdf8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
    }
}
