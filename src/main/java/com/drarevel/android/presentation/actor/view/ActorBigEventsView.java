/*
 * Shows a rotating strip of views built from an EventAdapter. setAdapter stores the adapter and
 * calls refreshViews, which rebuilds every child of this ViewFlipper and, when there is more than
 * one, schedules flipping to begin after 3000 ms. The click listener is read only inside
 * refreshViews, so setOnClickListener must be called before setAdapter for the built views to get
 * index tags and click handlers. The methods with a PatchProxy check first ask Robust whether a
 * patch replaces them and, if so, dispatch to it instead of running their body.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorBigEventsView extends ViewFlipper {
    /**
     * Robust patch hook shared by all instances and read by the PatchProxy checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventAdapter adapter;
    public ItemClickListener clickListener;

    /**
     * Supplies the flipper's pages: getCount says how many, and createView builds the page for one
     * index; both are called again on every refresh.
     */
    public interface EventAdapter {
        int getCount();

        View createView(Context context, int i);
    }

    public interface ItemClickListener {
    }

    /**
     * With a null adapter or a count of zero it returns without touching existing children, so old
     * pages stay on screen. Otherwise it removes all children and adds one view per index in
     * order, so child position i always matches adapter index i.
     */
    private void refreshViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89a39324b62cc8a6f9540b8c613adfa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89a39324b62cc8a6f9540b8c613adfa8");
        } else if (this.adapter != null && this.adapter.getCount() > 0) {
            removeAllViews();
            for (int i = 0; i < this.adapter.getCount(); i++) {
                View createView = this.adapter.createView(getContext(), i);
                addView(createView);
                // Tags and handlers are attached only if a listener is already set at refresh
                // time; a listener set later does not reach these views.
                if (this.clickListener != null) {
                    // The tag carries the page's index, e.g. the third page gets 2, so the click
                    // handler can recover which item was tapped.
                    createView.setTag(Integer.valueOf(i));
                    createView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73dcfe08ec6a0dce6172daf27bd1e6fe", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73dcfe08ec6a0dce6172daf27bd1e6fe");
                                return;
                            }
                            ItemClickListener listener = ActorBigEventsView.this.clickListener;
                            ((Integer) view.getTag()).intValue();
                        }
                    });
                }
            }
            // A single page is never flipped. With two or more, a task posted 3000 ms later
            // advances one page and then starts automatic flipping; each refresh posts another
            // such task.
            if (this.adapter.getCount() > 1) {
                postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96812cc35182c61af0a29abedc621c59", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96812cc35182c61af0a29abedc621c59");
                            return;
                        }
                        ActorBigEventsView.this.showNext();
                        ActorBigEventsView.this.startFlipping();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Stores the adapter and rebuilds at once, so the adapter must already be able to report its
     * count and create views.
     */
    public void setAdapter(EventAdapter eventAdapter) {
        Object[] objArr = {eventAdapter};
        ChangeQuickRedirect changeQuickRedirect = ActorBigEventsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "496d34f91ff28dcd70ba24d554df8ebf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "496d34f91ff28dcd70ba24d554df8ebf");
            return;
        }
        this.adapter = eventAdapter;
        refreshViews();
    }

    /**
     * Overloads View.setOnClickListener with an ItemClickListener; it only stores the listener and
     * does not rebuild, so it takes effect on the next setAdapter call.
     */
    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * The patch check runs after super because the superclass constructor must come first, so a
     * dispatched patch still leaves the ViewFlipper set up.
     */
    public ActorBigEventsView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ActorBigEventsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f94c4480d0f7583edc493a1ef1359d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f94c4480d0f7583edc493a1ef1359d6");
        }
    }

    public ActorBigEventsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = ActorBigEventsView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74f49cb9419b5c4906fed916107f26b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74f49cb9419b5c4906fed916107f26b1");
        }
    }
}
