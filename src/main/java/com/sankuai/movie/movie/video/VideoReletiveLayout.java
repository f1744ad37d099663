/*
 * Turns large height changes of this RelativeLayout into swipe callbacks on a
 * VideoPlayActivity.VideoSwipeListener. onSizeChanged compares the new height with the old one and
 * calls onSwipeUp when the height drops by more than a third of the old height, or onSwipeDown
 * when it grows by more than a third of the new height. setListener has to be called before such a
 * resize, because the listener is used without a null check.
 */
package com.sankuai.movie.movie.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoReletiveLayout extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set through setListener and called directly from onSizeChanged, so it must be non-null once
     * large resizes can happen.
     */
    private VideoPlayActivity.VideoSwipeListener listener;

    public VideoReletiveLayout(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, quickRedirect, false, "1758651c9cf4d31e22498e56e983469c", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1758651c9cf4d31e22498e56e983469c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public VideoReletiveLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, quickRedirect, false, "4a69a6f1eb9003b5f7e9598c5238a5bf", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "4a69a6f1eb9003b5f7e9598c5238a5bf", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public VideoReletiveLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(defStyle)}, this, quickRedirect, false, "3d53f758bbb85cba6833ef1562af3fb4", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyle)}, this, quickRedirect, false, "3d53f758bbb85cba6833ef1562af3fb4", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, quickRedirect, false, "d2d12ecad9b8adb94c3bf9b284dd0e84", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, quickRedirect, false, "d2d12ecad9b8adb94c3bf9b284dd0e84", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // React only to height changes larger than a third of the taller height
        if (height != 0 && oldHeight != 0 && oldHeight != height) {
            int shrink = oldHeight - height;
            // Integer division truncates the threshold. Example: 1200 to 600 gives shrink 600
            // against 400, so swipe up; 600 to 1200 gives shrink -600 against 400, so swipe down;
            // 1200 to 900 gives shrink 300 against 400, so nothing.
            int threshold = shrink > 0 ? oldHeight / 3 : height / 3;
            if (shrink > threshold) {
                this.listener.onSwipeUp();
            } else if (shrink < (-threshold)) {
                this.listener.onSwipeDown();
            }
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives later callbacks.
     */
    public void setListener(VideoPlayActivity.VideoSwipeListener videoSwipeListener) {
        this.listener = videoSwipeListener;
    }
}
