/*
 * Base LinearLayout whose every constructor calls the subclass hook initViews() once, right after
 * the LinearLayout constructor has run, and which declares setData for binding a value of type T.
 * Because initViews runs inside the base constructor, a subclass's field initializers and
 * constructor bodies have not executed yet at that point. A subclass field assigned in initViews
 * but also given an explicit initializer, even = null, would be reset afterwards.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieLinearLayoutBase<T> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieLinearLayoutBase(Context context) {
        super(context);
        // When the patch guard takes over, init() is skipped, so initViews does not run for this
        // instance.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d0c73c1b05ff3abd59dec2af4610184f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d0c73c1b05ff3abd59dec2af4610184f");
        } else {
            init();
        }
    }

    public MovieLinearLayoutBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "296a16ed1304eba7abefa124c30c3c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "296a16ed1304eba7abefa124c30c3c07");
        } else {
            init();
        }
    }

    public MovieLinearLayoutBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "dea4bf29d2cd9d89f5ab1cd0ba14e375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "dea4bf29d2cd9d89f5ab1cd0ba14e375");
        } else {
            init();
        }
    }

    /**
     * Shared by all three constructors so view setup happens once on each construction path.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21099a5c2c8105f172057d9c37f0f2aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21099a5c2c8105f172057d9c37f0f2aa");
        } else {
            initViews();
        }
    }

    /**
     * Runs during construction; it must not depend on state a subclass sets in its own
     * constructor.
     */
    public abstract void initViews();

    /**
     * Binds one value of type T; this base class never calls it itself.
     */
    public abstract void setData(T t);
}
