/*
 * LinearLayout that holds a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables on it can show selection.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class MovieCheckableLayout extends LinearLayout implements Checkable {

    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public boolean checked;

    public MovieCheckableLayout(final Context context) {
        super(context);

    }

    public MovieCheckableLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state through onCreateDrawableState so the new flag shows at once.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {

        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void toggle() {

        setChecked(!checked);
    }

}
