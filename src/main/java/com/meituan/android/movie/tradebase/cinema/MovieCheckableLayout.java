/*
 * Makes a LinearLayout checkable. A boolean field holds the state, and setChecked and toggle
 * change it and ask for a drawable-state refresh. While the field is checked,
 * onCreateDrawableState adds CHECKED_STATE_SET to the view's states, so drawables that react to
 * those states redraw.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCheckableLayout extends LinearLayout implements Checkable {
    /**
     * The only state merged in while checked. onCreateDrawableState reserves exactly one extra
     * slot for it, so adding entries here would need a larger reservation there.
     */
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and changes only through setChecked, which toggle also uses.
     */
    public boolean checked;

    public MovieCheckableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieCheckableLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c37397ebba4ebf6585ac4a56e07a6051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c37397ebba4ebf6585ac4a56e07a6051");
            return;
        }
        // Runs only when PatchProxy does not take the call, and the field is false by default in
        // either case.
        this.checked = false;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    public MovieCheckableLayout(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieCheckableLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c988cb9aa4f71dcba8b6978e846636b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c988cb9aa4f71dcba8b6978e846636b");
            return;
        }
        this.checked = false;
    }

    @Override
    public void setChecked(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCheckableLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eef9d186eb17f8cdf67e0f4d20ef7c7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eef9d186eb17f8cdf67e0f4d20ef7c7e");
            return;
        }
        this.checked = z;
        // Without this call the view keeps its old drawable state until something else refreshes
        // it.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieCheckableLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb011c3c4a96f48d1cfc191c82f5ce70", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb011c3c4a96f48d1cfc191c82f5ce70");
        }
        // Asks the superclass for one more slot than the caller needs, so mergeDrawableStates has
        // room to write the checked state into this same array; a caller asking for 2 extra slots
        // gets 3.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        if (isChecked()) {
            // mergeDrawableStates writes into the array it is given, so the returned array already
            // holds the checked state.
            mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }

    @Override
    public void toggle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCheckableLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d56df0bdb1c3f5f406806e874f8df11a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d56df0bdb1c3f5f406806e874f8df11a");
        } else {
            // XOR with true flips the value, and going through setChecked keeps the drawable
            // refresh.
            setChecked(this.checked ^ true);
        }
    }
}
