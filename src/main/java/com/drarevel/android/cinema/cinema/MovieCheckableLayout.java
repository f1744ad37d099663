/*
 * A LinearLayout that keeps its own checked flag and shows it through drawable state, so selectors
 * on this view can style the checked case. setChecked stores the flag and requests a drawable
 * refresh, which makes Android call onCreateDrawableState, and that method adds state_checked
 * while the flag is set. toggle flips the flag through setChecked. Every method except isChecked
 * first asks PatchProxy whether a redirect is installed and, if so, hands the call to
 * accessDispatch instead of running its own body.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCheckableLayout extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single-entry state array that is merged into the drawable state whenever the layout is
     * checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Starts false and is read by isChecked; setChecked is the path that also refreshes the
     * drawable state, although the field is public.
     */
    public boolean checked;

    public MovieCheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e564d2a8e9aa691e673a9c0f02e857fa", 4611686018427387904L)) {
            this.checked = false;
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "e564d2a8e9aa691e673a9c0f02e857fa");
        }
    }

    public MovieCheckableLayout(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4bcf5edfcb7f31715e33f29d2b0d9bf6", 4611686018427387904L)) {
            this.checked = false;
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4bcf5edfcb7f31715e33f29d2b0d9bf6");
        }
    }

    @Override // android.widget.Checkable
    public boolean isChecked() {
        return this.checked;
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked2) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(checked2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "77df42f9e808c8656c13b934c9c200cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(checked2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "77df42f9e808c8656c13b934c9c200cc");
            return;
        }
        this.checked = checked2;
        // Makes onCreateDrawableState run again so selectors pick up the new flag; without it the
        // look would lag until some other state change.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(extraSpace)}, this, changeQuickRedirect, false, "d7a7fe83dcf8fe450a3e7c179fddd5bf", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(extraSpace)}, this, changeQuickRedirect, false, "d7a7fe83dcf8fe450a3e7c179fddd5bf");
        }
        // Asks for one slot beyond extraSpace so the single state_checked entry fits.
        // mergeDrawableStates writes into the first free zero slot, so if the base states fill 3
        // entries, state_checked goes into index 3.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override // android.widget.Checkable
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc53c65344c45ea11abb43bf198faa65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc53c65344c45ea11abb43bf198faa65");
            return;
        }
        // Goes through setChecked rather than assigning the field, so the drawable state is
        // refreshed as well.
        setChecked(!this.checked);
    }
}
