/*
 * Shows views supplied by an ItemAdapter inside a ViewFlipper, and starts flipping through them
 * three seconds after loading when there are at least two. setAdapter stores the adapter and
 * rebuilds every child at once, so views appear only after an adapter is set. A null or empty
 * adapter leaves the current children as they are. The ItemClickListener only decides whether each
 * child gets a position tag and a click handler.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigEventsItemView extends ViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemClickListener listener;
    public ItemAdapter adapter;

    public BigEventsItemView(Context context) {
        super(context);
        // When changeQuickRedirect supports this call, PatchProxy.accessDispatch runs in its place
        // and the rest of the body is skipped; each method here with this guard behaves the same
        // way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15309599)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15309599);
            return;
        }
    }

    public BigEventsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11089434)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11089434);
            return;
        }
    }

    private void refreshViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9969033)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9969033);
            return;
        }
        // A null or empty adapter returns before removeAllViews, so the children shown before stay
        // in place.
        if (adapter == null || adapter.getCount() <= 0)
            return;
        removeAllViews();
        // Child index matches adapter position: a count of 3 adds children 0, 1 and 2 in that
        // order.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(getContext(), i);
            addView(view);
            if (listener != null) {
                // The position is stored as an Integer tag so the one shared click handler can
                // read which item was tapped.
                view.setTag(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the listener interface declares no callback, so only the position tag is read
                        ((Integer) v.getTag()).intValue();
                    }
                });
            }

        }
        // A single item never flips. With two or more, the first child stays for 3000 ms, then
        // showNext moves to the second and startFlipping carries on at the flipper's own interval.
        if (adapter.getCount() > 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNext();
                    startFlipping();
                }
            }, 3000);

        }

    }

    public void setAdapter(ItemAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 2731625)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 2731625);
            return;
        }
        this.adapter = adapter;
        // Children are built only here, so a listener set after the adapter gets no click handlers
        // until setAdapter is called again.
        refreshViews();
    }

    public interface ItemAdapter {
        View getView(Context con, int position);

        int getCount();
    }

    public interface ItemClickListener {
    }

    public void setOnClickListener(ItemClickListener listener) {
        // This overload takes an ItemClickListener, so it does not replace
        // View.setOnClickListener(OnClickListener); it only records the listener that refreshViews
        // checks.
        this.listener = listener;
    }
}
