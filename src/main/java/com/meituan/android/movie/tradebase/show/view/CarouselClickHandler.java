/*
 * Routes clicks on a RecyclerView's children to one of two abstract callbacks, depending on
 * whether the clicked item is the carousel's centre item. The constructor creates one shared click
 * listener and registers an attach-state listener. That listener hands the click listener to each
 * child as the child enters the window and removes it when the child leaves. Subclasses decide
 * what selecting or deselecting does.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CarouselClickHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public View.OnClickListener clickListener;

    public RecyclerView recyclerView;

    public CarouselLayoutManager layoutManager;

    public CarouselClickHandler(RecyclerView recyclerView,
            CarouselLayoutManager layoutManager) {
        Object[] args = {recyclerView, layoutManager};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16589089)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16589089);
            return;
        }
        // One listener instance serves every child, and it reads recyclerView and layoutManager
        // from the fields only when a click arrives, which is after the assignments below.
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The adapter position, not the layout index, is compared with
                // getCenterItemPosition; for example, clicking adapter item 5 while item 5 is
                // centred calls onItemSelected, and clicking any other item calls
                // onItemDeselected.
                int childIndex = CarouselClickHandler.this.recyclerView.getChildViewHolder(view).getAdapterPosition();
                if (childIndex == CarouselClickHandler.this.layoutManager.getCenterItemPosition()) {
                    onItemSelected(CarouselClickHandler.this.recyclerView, CarouselClickHandler.this.layoutManager, view);
                } else {
                    onItemDeselected(CarouselClickHandler.this.recyclerView, CarouselClickHandler.this.layoutManager, view);
                }
            }
        };
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;

        // Children hold the listener only while attached, so a recycled view picks it up again on
        // its next attach.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public abstract void onItemSelected(RecyclerView recyclerView,
            CarouselLayoutManager carouselLayoutManager,
            View view);

    public abstract void onItemDeselected(RecyclerView recyclerView,
            CarouselLayoutManager carouselLayoutManager,
            View view);
}
