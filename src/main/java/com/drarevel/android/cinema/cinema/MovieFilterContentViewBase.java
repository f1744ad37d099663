/*
 * Base for filter panels. It is a vertical LinearLayout that inflates a shared frame, swaps the
 * subclass's own layout into its placeholder, and hides itself when the areas around the content
 * are tapped. Subclasses supply the layout id and call dismiss after a pick, and dismissAction
 * lets the owner react when the panel closes.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Iterator;

import rx.functions.Action0;

public abstract class MovieFilterContentViewBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Run when the panel closes, either by dismiss or by a tap on a blocking area; may be null.
     */
    public Action0 dismissAction;

    /**
     * Called from the constructor before subclass fields are set, so it must not depend on them.
     */
    public abstract int getContentViewLayoutId();

    public MovieFilterContentViewBase(Context context) {
        // Delegates to the two-argument constructor, so all setup happens there before this
        // constructor's own patch check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4f81429924e34a42cfab7d6b438c6ceb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4f81429924e34a42cfab7d6b438c6ceb");
        }
    }

    public MovieFilterContentViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "762f2cdcefd15f78a77d847db4b690dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "762f2cdcefd15f78a77d847db4b690dc");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // The frame is attached to this view first, so the placeholder and blocking ids can be
        // found below.
        inflate(getContext(), R.layout.movie_filter_content_view_layout_base, this);
        // The content is inflated without a parent, then swapped in for the placeholder.
        View inflate = inflate(context, getContentViewLayoutId(), null);
        // The id is read before replaceView and set again after it, so the content keeps the id
        // from its own layout whatever replaceView does to ids.
        int id = inflate.getId();
        ImageLoader2.replaceView(super.findViewById(R.id.filter_content_place_holder), inflate);
        inflate.setId(id);
        // Both blocking areas share one handler that closes the panel.
        Iterator it = Arrays.asList(Integer.valueOf(R.id.block_filter_bottom), Integer.valueOf(R.id.block_filter_wrap_content)).iterator();
        while (it.hasNext()) {
            super.findViewById(((Integer) it.next()).intValue()).setOnClickListener(v -> onViewClick(this, v));
        }
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36fc30c1b847155ce2cbb5b391d98a39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36fc30c1b847155ce2cbb5b391d98a39");
            return;
        }
        // The panel is hidden first and the dismiss action runs afterwards.
        setVisibility(View.GONE);
        if (this.dismissAction != null) {
            this.dismissAction.call();
        }
    }

    /**
     * A null action means closing only hides the panel.
     */
    public void setDismissAction(Action0 action) {
        this.dismissAction = action;
    }

    // A click on one of the blocking areas around the content dismisses the filter.
    public static void onViewClick(MovieFilterContentViewBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "d6bf4fe1eac72c253c52a06b6e493188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "d6bf4fe1eac72c253c52a06b6e493188");
            return;
        }
        // Here the action runs before the panel is hidden, the reverse of the order in dismiss.
        Action0 action = base.dismissAction;
        if (action != null) {
            action.call();
        }
        base.setVisibility(View.GONE);
    }
}
