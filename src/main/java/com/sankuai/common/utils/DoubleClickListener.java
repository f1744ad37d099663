/*
 * Touch listener that detects two ACTION_DOWN events close in time and reports them through the
 * abstract onDoubleClick. clickCount and firstClickTime are shared between calls and guarded by
 * the instance lock; each second press resets both, whether or not it fell inside intervalMillis.
 */
package com.sankuai.common.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DoubleClickListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maximum gap in milliseconds between the two presses; the check is strict, so a gap equal to
     * it does not count.
     */
    public long intervalMillis;
    public int clickCount;
    public long firstClickTime;

    public DoubleClickListener(long intervalMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(intervalMillis)}, this, changeQuickRedirect, 7798440)) {
            PatchProxy.accessDispatch(new Object[]{new Long(intervalMillis)}, this, changeQuickRedirect, 7798440);
        } else {
            this.intervalMillis = intervalMillis;
            this.clickCount = 0;
        }
    }

    public abstract boolean onDoubleClick(View v, MotionEvent event);

    // Counts ACTION_DOWN events; two within the interval trigger onDoubleClick
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, 83182)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, 83182);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized (this) {
                clickCount++;

                if (clickCount == 1) {
                    firstClickTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    long intervalTime = System.currentTimeMillis() - firstClickTime;
                    if (intervalTime < intervalMillis) {
                        // A copy is taken because the framework may reuse the original event after
                        // onTouch returns; the copy is recycled after the callback, which runs
                        // later on the current thread's looper.
                        final MotionEvent eventCopy = MotionEvent.obtain(event);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                onDoubleClick(view, eventCopy);
                                eventCopy.recycle();
                            }
                        });
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                }
            }
        }
        // Every event is consumed, so the view's own click and long-press handling never see these
        // touches.
        return true;
    }
}
