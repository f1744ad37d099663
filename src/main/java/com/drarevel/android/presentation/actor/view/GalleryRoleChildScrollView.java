/*
 * Inner scroll view, capped in height, that scrolls freely only after an outer view found from the
 * root as sv_gallery_role_parent has scrolled at least the full height of view_holder. Every touch
 * event recomputes childScrollable from those two views, so both ids must exist in the same view
 * hierarchy as this view. Before that point, drags with the finger moving up are dropped and drags
 * moving down still reach the nested scroll handling. It never intercepts touches, so its children
 * see them first.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GalleryRoleChildScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean childScrollable;
    public float touchDownX;
    public float touchDownY;

    public GalleryRoleChildScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7422106)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7422106);
            return;
        }
        // childScrollable starts false, although onTouchEvent sets it again on every event.
        childScrollable = false;
    }

    public GalleryRoleChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13477387)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13477387);
            return;
        }
        childScrollable = false;
    }

    public GalleryRoleChildScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 9504612)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 9504612);
            return;
        }
        childScrollable = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 7943612)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 7943612);
            return;
        }
        try {
            // The height spec becomes AT_MOST 242dp, so the view may be shorter but never taller,
            // whatever height the parent offered; the width spec is passed through unchanged.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.dpToPx(242.0F),
                    View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the conversion throws, the height spec from the parent is used instead.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps touches going to the children first; this view scrolls only on
        // events that reach its own onTouchEvent.
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 11005678)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 11005678);
        }
        // actionY is cut to an int, while touchDownY keeps its float value.
        int actionY = (int) (ev.getY());
        // Example: view_holder 600px high with the parent scrolled 400px gives 200 > 0, so
        // childScrollable is false; at a parent scroll of 600 or more it becomes true.
        if (getRootView().findViewById(R.id.view_holder).getHeight() - getRootView().findViewById(R.id.sv_gallery_role_parent).getScrollY()>0){
            childScrollable = false;
        }else {
            childScrollable = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moved up from where it went down and negative
                // when it moved down.
                float dy = touchDownY - actionY;
                if (childScrollable == false) {
                    // Only a downward drag reaches super, letting this view scroll back toward its
                    // top; in both cases false is returned.
                    if (dy < 0) {
                        super.onTouchEvent(ev);
                    }
                    return false;
                }
            // When childScrollable is true, ACTION_MOVE falls through to here and reaches
            // super.onTouchEvent like any other action.
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
