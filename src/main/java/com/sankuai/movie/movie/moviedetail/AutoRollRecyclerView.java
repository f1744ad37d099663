package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long TIME_AUTO_POLL = 16L;
    public AutoRollTask autoRollTask;
    public boolean canRun;
    public boolean running;

    static final class AutoRollTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<AutoRollRecyclerView> viewRef;

        public AutoRollTask(AutoRollRecyclerView view) {
            Object[] args = {view};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void run() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            AutoRollRecyclerView view = viewRef.get();
            if (view != null && view.running && view.canRun) {
                // Scroll a little and schedule the next tick
                view.scrollBy(2, 2);
                view.postDelayed(view.autoRollTask, TIME_AUTO_POLL);
            }
        }
    }

    public AutoRollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.autoRollTask = new AutoRollTask(this);
    }

    public void start() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoRollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        running = false;
        removeCallbacks(autoRollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] args = {event};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        int action = event.getAction();
        // Resume rolling once the touch ends (up, cancel or outside)
        if (action != MotionEvent.ACTION_DOWN && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) && canRun) {
            start();
        }
        return super.onTouchEvent(event);
    }
}
