/*
 * Outer scroll view that keeps move gestures for itself while its scroll offset is still below the
 * height of view_holder, then lets its children take them. Returning to offset zero scrolls the
 * inner sv_gallery_role_child view back to its top, so both views start aligned. It also calls the
 * ReportListener on the first scroll change that happens while a listener is set, and never again
 * for this instance. Touches whose y lies above the remaining height of view_holder are refused.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.presentation.actor.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GalleryRoleScrollView extends NestedScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ReportListener reportListener;
    public boolean reported;

    public GalleryRoleScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11032977)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11032977);
            return;
        }
        // reported becomes true only after the listener has been called, so the report happens at
        // most once per instance.
        reported = false;
    }

    public GalleryRoleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12849727)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12849727);
            return;
        }
        reported = false;
    }

    public GalleryRoleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7386440)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7386440);
            return;
        }
        reported = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 13751333)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 13751333);
        }
        // Example: view_holder 600px high at scrollY 100 gives 500 > 0, so every move is taken
        // from the children; from scrollY 600 on, the default NestedScrollView decision applies.
        // Down events are not taken here, so children still see each gesture start.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && findViewById(R.id.view_holder).getHeight() - getScrollY() > 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, 16695720)) {
            PatchProxy.accessDispatch(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, 16695720);
            return;
        }
        // This runs only at an offset of exactly zero, not at every small scroll.
        if (getScrollY() == 0) {
            try {
                // A missing view or a view of another type throws inside the try; the error is
                // printed and the scroll handling goes on.
                GalleryRoleChildScrollView galleryRoleChildScrollView = (GalleryRoleChildScrollView) findViewById(R.id.sv_gallery_role_child);
                galleryRoleChildScrollView.scrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Scroll changes that happen before setReportLister is called don't count, because
        // reported stays false until a listener is actually called.
        if(reported == false && reportListener != null) {
            reportListener.onReport();
            reported = true;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Setting a new listener after a report does not cause another report, since reported stays
     * true.
     */
    public void setReportLister(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public interface ReportListener {
        void onReport();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 2929295)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 2929295);
        }
        float actionY = ev.getY();
        // Example: view_holder 600px high at scrollY 100 leaves 500, so a touch at y 300 gets
        // false, while a touch at y 520 goes to the default handling.
        if (findViewById(R.id.view_holder).getHeight() - getScrollY() > actionY) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
