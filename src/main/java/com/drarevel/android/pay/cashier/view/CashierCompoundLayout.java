/*
 * Checked state is held in the layout itself instead of a child button. A click toggles it through
 * performClick, and setChecked tells the one registered listener, but only when the value actually
 * changes.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that holds a checked state like a compound button: a click toggles it, and a
 * listener hears each change.
 */
public class CashierCompoundLayout extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CashierCompoundLayout layout, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeWidgetListener;

    public CashierCompoundLayout(Context context) {
        this(context, null);
    }

    public CashierCompoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashierCompoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the view clickable, a tap reaches performClick and toggles the state even when no
        // click listener has been set.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state is toggled before super runs, so any OnClickListener already sees the new
        // value.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing and does not notify. ChannelContainer
        // relies on this when it unchecks the previous row, since unchanged rows cause no further
        // callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            if (onCheckedChangeWidgetListener != null) {
                onCheckedChangeWidgetListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeWidgetListener = listener;
    }

}
