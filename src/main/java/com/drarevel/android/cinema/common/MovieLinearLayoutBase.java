/*
 * Base for LinearLayout views that receive one value of type T through setData, which each
 * subclass must implement. Each of the three standard view constructors calls the matching
 * LinearLayout constructor and then asks PatchProxy whether to dispatch to a replacement. If it
 * does not, the constructor runs init. init does nothing beyond its own PatchProxy check, so it is
 * a common hook reached from every construction path.
 */
package com.drarevel.android.cinema.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarevel.android.cinema.common.view.DataView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieLinearLayoutBase<T> extends LinearLayout implements DataView<T> {

    /**
     * Static hook passed to every PatchProxy check in this class and shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieLinearLayoutBase(Context context) {
        // Java requires the super call first, so the PatchProxy check can only run after
        // LinearLayout is constructed.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dd2286c648ce411d7c55f3a31b3a1e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dd2286c648ce411d7c55f3a31b3a1e93");
        } else {
            init();
        }
    }

    public MovieLinearLayoutBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "3d295b30102dccbf4a9ea685af5cdfb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "3d295b30102dccbf4a9ea685af5cdfb8");
        } else {
            init();
        }
    }

    public MovieLinearLayoutBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "9ca60634ff49a41ca5f7a76810b7a2f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "9ca60634ff49a41ca5f7a76810b7a2f1");
        } else {
            init();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e66d4fb1741f8993670a923680257634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e66d4fb1741f8993670a923680257634");
        }
    }

    /**
     * Redeclared abstract so every concrete subclass must define how a T is shown.
     */
    @Override
    public abstract void setData(T t);
}
