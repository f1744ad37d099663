/*
 * Abstract RelativeLayout base that runs two setup hooks in a fixed order once the underlying view
 * is constructed. Each of the three constructors calls the matching RelativeLayout constructor,
 * then the private init, which calls onInit and then afterInit. Before doing its own work, each
 * constructor and init consults PatchProxy with changeQuickRedirect. When a redirect matches, the
 * call is dispatched to it and the method returns early, skipping both hooks.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieRelativeLayout extends RelativeLayout {

    /**
     * Static redirect slot shared by all instances and consulted by every PatchProxy.isSupport
     * check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieRelativeLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "47fa15158e3c4dea066592526f422f98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "47fa15158e3c4dea066592526f422f98");
            // Returning here on a patch match skips init, so neither onInit nor afterInit runs for
            // this instance.
            return;
        }
        init();
    }

    public MovieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d0cc8453ac20ec107246a18fe1e002e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8d0cc8453ac20ec107246a18fe1e002e");
            return;
        }
        init();
    }

    public MovieRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "1266c3bf911bf2b329ed006f8b6ccb26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "1266c3bf911bf2b329ed006f8b6ccb26");
            return;
        }
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "285725068d7ad3cf4dd361b0f50d08d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "285725068d7ad3cf4dd361b0f50d08d6");
            return;
        }
        // Both hooks run inside the superclass constructor chain, before any subclass field
        // initializers. afterInit therefore sees what onInit set up, but not the subclass's own
        // constructor work.
        onInit();
        afterInit();
    }

    public abstract void onInit();

    /**
     * Empty by default, so subclasses override it only when they need a step after onInit.
     */
    public void afterInit() {
    }
}
