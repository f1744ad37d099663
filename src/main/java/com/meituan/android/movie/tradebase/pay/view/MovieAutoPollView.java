/*
 * Makes a RecyclerView scroll itself downward by posting one AutoPollRunnable to its own message
 * queue. Each run scrolls a few pixels and then posts itself again. startPolling stores the
 * LinearLayoutManager and raises the polling flag, while stopPolling lowers the flag and removes
 * pending posts; each run reads those public fields through a weak reference. The chain ends when
 * the last adapter item is fully shown, when the flag is down, or when the view, layout manager or
 * adapter is missing. Most methods first let PatchProxy dispatch to a registered replacement and
 * then skip their own body.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class MovieAutoPollView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance for the life of the view; removeCallbacks with this same object is what cancels
     * any pending tick.
     */
    public AutoPollRunnable pollRunnable;
    public LinearLayoutManager layoutManager;
    /**
     * Read at the start of every tick; false makes that tick end the chain without posting again.
     */
    public boolean polling;
    public Context context;

    /**
     * Chains through the two-argument constructor into the three-argument one, where all setup
     * happens, so the PatchProxy check here runs only after that setup.
     */
    public MovieAutoPollView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1285438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1285438);
        }
    }

    public MovieAutoPollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14051896)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14051896);
        }
    }

    public MovieAutoPollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15072902)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15072902);
            return;
        }
        this.context = context;
        this.pollRunnable = new AutoPollRunnable(this);
        // Consume every touch so the list can only be moved by the auto scrolling.
        setOnTouchListener((view, motionEvent) -> true);
    }

    public final void startPolling(LinearLayoutManager linearLayoutManager) {
        Object[] objArr = {linearLayoutManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10018494)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10018494);
            return;
        }
        // The same runnable posted twice would run two chains of ticks at once and double the
        // speed, so any pending post is removed first.
        if (this.polling) {
            stopPolling();
        }
        this.layoutManager = linearLayoutManager;
        this.polling = true;
        // A zero delay still goes through the message queue, so the first scroll happens after
        // this call returns.
        postDelayed(this.pollRunnable, 0);
    }

    public final void stopPolling() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5854683)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5854683);
            return;
        }
        this.polling = false;
        removeCallbacks(this.pollRunnable);
    }

    /**
     * Static and holding only a weak reference, so queued posts do not keep the view alive; once
     * the view is collected, get returns null and nothing is reposted.
     */
    static final class AutoPollRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<MovieAutoPollView> viewRef;

        public AutoPollRunnable(MovieAutoPollView movieAutoPollView) {
            Object[] objArr = {movieAutoPollView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7591613)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7591613);
            } else {
                this.viewRef = new WeakReference<>(movieAutoPollView);
            }
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11114299)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11114299);
                return;
            }
            MovieAutoPollView movieAutoPollView = this.viewRef.get();
            // If any check fails, nothing is posted, so the chain stops and only a new
            // startPolling call restarts it.
            if (movieAutoPollView != null && movieAutoPollView.polling && movieAutoPollView.layoutManager != null && movieAutoPollView.getAdapter() != null) {
                // When no item is fully visible this is -1, which falls in the fastest branch
                // unless the adapter has fewer than three items.
                int position = movieAutoPollView.layoutManager.findFirstCompletelyVisibleItemPosition();
                // Scroll slower and slower as the last items come near.
                if (position < movieAutoPollView.getAdapter().getItemCount() - 3) {
                    // With 10 items, positions 0 to 6 move 24 px every 6 ms, position 7 moves 24
                    // px every 10 ms, position 8 moves 20 px every 16 ms, and position 9 moves 12
                    // px every 32 ms.
                    movieAutoPollView.scrollBy(0, 24);
                    movieAutoPollView.postDelayed(movieAutoPollView.pollRunnable, 6);
                } else if (position < movieAutoPollView.getAdapter().getItemCount() - 2) {
                    movieAutoPollView.scrollBy(0, 24);
                    movieAutoPollView.postDelayed(movieAutoPollView.pollRunnable, 10);
                } else if (position < movieAutoPollView.getAdapter().getItemCount() - 1) {
                    movieAutoPollView.scrollBy(0, 20);
                    movieAutoPollView.postDelayed(movieAutoPollView.pollRunnable, 16);
                } else {
                    movieAutoPollView.scrollBy(0, 12);
                    movieAutoPollView.postDelayed(movieAutoPollView.pollRunnable, 32);
                }
                // Stop once the last item is shown in full.
                int lastIndex = movieAutoPollView.getAdapter().getItemCount() - 1;
                if (movieAutoPollView.getLayoutManager() != null) {
                    // Any exception in this check is swallowed and the repost made above stands,
                    // so scrolling goes on.
                    try {
                        // The last item's view comes from the view's own layout manager, not the
                        // one given to startPolling. It is null until that item is laid out, and
                        // then this tick does not stop the chain.
                        View lastView = movieAutoPollView.getLayoutManager().findViewByPosition(lastIndex);
                        if (lastView != null) {
                            int height = lastView.getHeight();
                            Rect rect = new Rect();
                            // getLocalVisibleRect fills the on-screen part of the item in the
                            // item's own coordinates, so a bottom cut off by the list edge gives a
                            // bottom below the height.
                            lastView.getLocalVisibleRect(rect);
                            // The visible bottom must reach the full height. A 200 px item stops
                            // at a bottom of 200.
                            if (height > 0 && rect.bottom >= height) {
                                // The next tick was already posted above; stopPolling removes it,
                                // so this is the last scroll.
                                movieAutoPollView.stopPolling();
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }
}
