/*
 * Extends RecyclerView so that a leftward swipe, released while the list's last item is on screen,
 * calls a registered refresh listener. Each touch passes through dispatchTouchEvent. It first
 * checks whether the last adapter position is visible, then records the raw X on ACTION_DOWN and
 * compares it with the raw X on ACTION_UP. After that check the event goes on to the normal
 * RecyclerView dispatch, so scrolling behaves as usual.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOnlyScrollToLastRecyclerView extends RecyclerView{

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOnlyScrollToLastRecyclerView(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch
        // receives the arguments; there is no further body either way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1033146)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1033146);
        }
    }

    public MovieOnlyScrollToLastRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 13710812)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 13710812);
        }
    }

    public MovieOnlyScrollToLastRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, 11767587)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, 11767587);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; passing null turns the swipe action
     * off, since dispatchTouchEvent checks for null before calling it.
     */
    public void setOnScrollToLastListener(MovieOnlyMajorCommentView.OnRefreshListener onRefreshListener) {
        this.scrollToLastListener = onRefreshListener;
    }

    /**
     * Raw screen X of the latest ACTION_DOWN, kept between events so the matching ACTION_UP can
     * measure how far the finger moved.
     */
    public float touchDownX;

    public MovieOnlyMajorCommentView.OnRefreshListener scrollToLastListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 4496806)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 4496806);
        }
        boolean scrollToLast = false;
        // The cast requires a LinearLayoutManager to be set before touches arrive; any other
        // manager type, or none, fails here.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int itemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
        int visiblePosition = manager.findLastVisibleItemPosition();
        int childCount = getChildCount();
        // With an empty adapter both sides are -1, since nothing is laid out, but there are then
        // no children, so the childCount > 1 test keeps the flag false.
        if(visiblePosition==itemCount-1) {
            if (childCount > 1) {
                scrollToLast = true;
            }
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = motionEvent.getRawX();
            }
            // On ACTION_DOWN this reads the same X that was just stored, so deltaX is 0 and only
            // ACTION_UP can pass the threshold. For example, down at 800 and up at 450 gives
            // deltaX 350, which fires; up at 550 gives 250, which does not.
            float touchUpX = motionEvent.getRawX();
            float deltaX = touchDownX - touchUpX;
            // a leftward swipe of more than 300px while the last item is showing
            if (scrollToLast) {
                if (deltaX > 300) {
                    if(scrollToLastListener != null){
                        scrollToLastListener.onRefresh();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }


}
