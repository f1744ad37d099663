package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedHeaderFooterRcview extends HeaderFooterRcview {
    public static ChangeQuickRedirect sPatchRedirect;
    private int downY;
    private ScrollStopListener feedListener;
    private boolean isWithinSlop;
    private int lastY;
    private VelocityTracker velocityTracker;

    public interface ScrollStopListener {
        void onScrollStop();
    }

    public FeedHeaderFooterRcview(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, sPatchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public FeedHeaderFooterRcview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.isWithinSlop = true;
        this.velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean beyondThreshold = true;
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, sPatchRedirect, false, "", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = (int) motionEvent.getRawY();
                this.lastY = this.downY;
                this.isWithinSlop = true;
                break;
            case MotionEvent.ACTION_MOVE:
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity();
                this.lastY = (int) motionEvent.getRawY();
                int threshold = DimensionUtils.dpToPx(132.0f);
                // A slow move after travelling far enough resets the anchor and notifies the listener
                if (Math.abs(yVelocity) < 500.0f && this.isWithinSlop) {
                    this.downY = (int) motionEvent.getRawY();
                    if (this.feedListener != null) {
                        this.feedListener.onScrollStop();
                    }
                }
                if (Math.abs(this.lastY - this.downY) <= threshold / 2) {
                    beyondThreshold = false;
                }
                this.isWithinSlop = beyondThreshold;
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        if (this.velocityTracker != null) {
            this.velocityTracker.clear();
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    public void setFeedMgeListener(ScrollStopListener scrollStopListener) {
        this.feedListener = scrollStopListener;
    }
}
