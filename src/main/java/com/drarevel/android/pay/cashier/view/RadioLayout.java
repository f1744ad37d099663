/*
 * A checkable layout that acts like a radio button: toggle can turn it on but never off. The three
 * constructors hand straight off to CashierCompoundLayout. Clearing the checked state has to go
 * through setChecked(false).
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RadioButton like layout
 * Toggling only checks it, never unchecks it
 */
public class RadioLayout extends CashierCompoundLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RadioLayout(Context context) {
        super(context);
        // There is no return after dispatch because nothing follows; the parent constructor has
        // already run either way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "32f7ec85c2cc0b6409b34028bf8622ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "32f7ec85c2cc0b6409b34028bf8622ff");
        }
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dcf4b7102db293434dcd4f479a353692", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dcf4b7102db293434dcd4f479a353692");
        }
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "55d79c1c4a55a865947e46f4b75d2a78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "55d79c1c4a55a865947e46f4b75d2a78");
        }
    }

    @Override
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a01c19cb80bab6f9f70bc83af8934729", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a01c19cb80bab6f9f70bc83af8934729");
            return;
        }
        // When the layout is already checked the call does nothing, so repeated toggles never flip
        // it back off.
        if (!isChecked()) {
            super.toggle();
        }
    }

}
