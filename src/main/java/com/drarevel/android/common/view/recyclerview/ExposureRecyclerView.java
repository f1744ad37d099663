/*
 * Reports list positions that newly come into view. A check runs when scrolling comes to rest, 200
 * ms after notifyInitMge, or on resume. It finds the first and last visible positions and passes
 * each position in that range that the previous check did not record to
 * onNewItemShowListener.scrollToCenter, then makes that range the new activeItemsList. Nothing
 * happens while the view is detached or not visible on screen, or with a layout manager that is
 * neither linear nor staggered.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.ViewUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExposureRecyclerView extends RecyclerView implements ResumeNotifier {

    /**
     * Positions recorded by the last completed check, from first to last inclusive; the next check
     * compares against them to find new ones.
     */
    public List<Integer> activeItemsList;
    public PositionCallback onNewItemShowListener;

    public ExposureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activeItemsList = new CopyOnWriteArrayList<>();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when a scroll comes to rest, not on every scrolled frame.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyScrollMge();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public ExposureRecyclerView(Context context) {
        this(context, null);
    }

    public ExposureRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void notifyInitMge() {
        // A single check 200 ms later instead of at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyScrollMge();
            }
        }, 200);
    }

    @Override
    public void notifyResumeMge() {
        // Forgetting the last range makes every position now on screen count as new, so all of
        // them are reported again.
        activeItemsList.clear();
        notifyScrollMge();
    }

    public void notifyScrollMge() {
        updateActiveIndex();
    }

    private void updateActiveIndex() {
        try {
            if (!ViewUtils.isGlobalVisible(this) || !isAttachedToWindow())
                return;
            int first = -1, last = -1;
            LayoutManager lm = getLayoutManager();
            // Linear managers, including their subclasses, give the range directly; a NO_POSITION
            // result is -1 and is caught by the first < 0 test below.
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                first = llm.findFirstVisibleItemPosition();
                last = llm.findLastVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) lm;
                int count = sgm.getSpanCount();
                if (count <= 0) {
                    return;
                } else {
                    // Spans are not in position order, so this takes the smallest and largest
                    // position among children with any on-screen area; every position between them
                    // is then counted, even one that is not drawn.
                    first = Integer.MAX_VALUE;
                    last = -1;
                    int childCount = lm.getChildCount();
                    Rect rect = new Rect();
                    for (int i = 0; i < childCount; i++) {
                        View child = lm.getChildAt(i);
                        if (child == null) continue;
                        boolean vvisible = child.getGlobalVisibleRect(rect);
                        if (vvisible) {
                            int pos = lm.getPosition(child);
                            if (pos == RecyclerView.NO_POSITION) {
                                continue;
                            }
                            if (pos < first) {
                                first = pos;
                            }
                            if (pos > last) {
                                last = pos;
                            }
                        }
                    }
                    if (last == -1) {
                        return;
                    }
                }
            }
            // Also exits for any other layout manager, which leaves first at -1.
            if (first < 0) {
                return;
            }

            if (null != onNewItemShowListener) {
                // Example: last range 3..5, now 4..7, so only 6 and 7 are reported.
                for (int i = first; i <= last; i++) {
                    if (!activeItemsList.contains(i)) {
                        onNewItemShowListener.scrollToCenter(i);
                    }
                }
            }
            // The range is stored even with no listener, so a listener set later is not told about
            // positions already recorded.
            activeItemsList.clear();
            int i = first;
            // Adds first through last inclusive; first 4 and last 7 store 4, 5, 6 and 7.
            do {
                activeItemsList.add(i);
            } while (++i <= last);
        } catch (Throwable e) {
            // exposure tracking must never break the list
        }
    }

    public void setOnNewItemShowListener(PositionCallback onNewItemShowListener) {
        this.onNewItemShowListener = onNewItemShowListener;
    }
}
