/*
 * Abstract LinearLayout base that runs a subclass setup hook once construction of the underlying
 * view is done. Each of the three constructors calls the matching LinearLayout constructor, then
 * the private init, which calls onInit. Before doing its own work, each constructor and init asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect. If one is, the call is
 * dispatched to it and the method returns early, skipping init and onInit.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieLinearLayout extends LinearLayout {

    /**
     * Static redirect slot shared by every instance. It is passed to each PatchProxy.isSupport
     * check, and a non-matching or null redirect lets the normal body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieLinearLayout(Context context) {
        super(context);
        // When the patch check matches, the constructor returns here, so init, and with it onInit,
        // is never reached for this instance.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f8ae8a49b94384f830a36dc89f19fa3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f8ae8a49b94384f830a36dc89f19fa3a");
            return;
        }
        init();
    }

    public MovieLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5ce0633f0b3f05f26d908429fb32b73e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5ce0633f0b3f05f26d908429fb32b73e");
            return;
        }
        init();
    }

    public MovieLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "49b367040561b8fbfe1e89234b489f5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "49b367040561b8fbfe1e89234b489f5d");
            return;
        }
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f3a3727f994ebf4b64c117fe619212c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f3a3727f994ebf4b64c117fe619212c");
            return;
        }
        onInit();
    }

    /**
     * Runs from inside the superclass constructor chain, so a subclass's own field initializers
     * and constructor body have not run yet when this is called.
     */
    public abstract void onInit();

}
