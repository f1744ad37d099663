/*
 * A TextView that widens any new selection to its whole text and takes focus on each touch.
 * hasSelection records whether the previous onSelectionChanged call saw a non-empty range; the
 * select-all runs only when a range appears after a caret or no selection, so later handle drags
 * are left alone until the selection collapses. onTouchEvent requests focus before normal
 * handling.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * TextView that you can copy the text.
 */
public class MovieCopiedTextView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True when the last onSelectionChanged call saw selStart != selEnd; it is what limits the
     * select-all to the start of each new selection.
     */
    private boolean hasSelection;

    public MovieCopiedTextView(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1bf43368f7712ff010c02d75055dabdc", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1bf43368f7712ff010c02d75055dabdc", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Runs only when PatchProxy does not dispatch, since the return above skips it; the same
        // holds in the other two constructors.
        hasSelection = false;
    }

    public MovieCopiedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0615af83fde49adcbd57bf1fa68dfcd4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0615af83fde49adcbd57bf1fa68dfcd4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        hasSelection = false;
    }

    public MovieCopiedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f39077ab248330342430a2e3799a393c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f39077ab248330342430a2e3799a393c", new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE);
            return;
        }
        hasSelection = false;
    }

    @Override
    public void onSelectionChanged(final int selStart, final int selEnd) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeQuickRedirect, false, "8f6c53ab6f4ceb6b42ad713912a8231c", 4611686018427387904L, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeQuickRedirect, false, "8f6c53ab6f4ceb6b42ad713912a8231c", new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
        // A caret such as (3,3) is not a selection, a range such as (3,7) is. Going from no
        // selection to (3,7) on 10 characters widens it to (0,10).
        final boolean selection = selStart != selEnd;
        if (!hasSelection && selection) {
            // The cast assumes the displayed text is held as a Spannable.
            Selection.selectAll((Spannable) getText());
        }
        // Updated after the select-all so that the next callback compares against this call's
        // state.
        hasSelection = selection;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "e8ad915b59585722b5820522e7d6c9ae", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            // The dispatched result comes back as an object, and the Boolean cast is unboxed to
            // the boolean return type.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "e8ad915b59585722b5820522e7d6c9ae", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Focus is requested before the superclass handles the touch, so touch-driven selection
        // starts in a focused view.
        requestFocus();
        return super.onTouchEvent(event);
    }
}
