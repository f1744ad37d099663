/*
 * Clips a LinearLayout and its children to a rounded outline rather than drawing the corners
 * itself. The constructor chain ends in readAttributes, which takes a radius and a corner selector
 * from the RoundedCornerLayout attributes and passes the radius to setCornerRadius.
 * setCornerRadius installs a ViewOutlineProvider that rebuilds the outline from the current width,
 * height and radiusDirection each time it is asked, then turns on clipping to it.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundedCornerLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read inside getOutline rather than when the provider is installed; the attribute defaults to
     * 1, and without attributes it stays 0, which the switch handles like 1.
     */
    public int radiusDirection;

    public RoundedCornerLayout(Context context) {
        // With null attrs readAttributes reads nothing and no outline is installed until
        // setCornerRadius is called directly.
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 69819)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 69819);
            return;
        }
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs /* Nullable */) {
        this(context, attrs, 0);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13796734)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13796734);
            return;
        }
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs /* Nullable */, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5990472)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5990472);
            return;
        }
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if(PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, 8624890)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, 8624890);
            return;
        }
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.RoundedCornerLayout);
            // A missing radius gives 0: clipping is still turned on, but the corners stay square.
            float aFloat = a.getDimension(R.styleable.RoundedCornerLayout_rounder_radius, 0);
            // Set before setCornerRadius so the first outline already picks the requested corners.
            radiusDirection = a.getInt(R.styleable.RoundedCornerLayout_my_radius_direction, 1);
            setCornerRadius(aFloat);
            a.recycle();
        }
    }


    /**
     * Rounds the corners selected by the radius direction:
     * 1 all corners, 2 the top two, 3 the bottom two, any other value all corners.
     */
    public void setCornerRadius(float radius) {
        if(PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 8014314)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 8014314);
            return;
        }
            // The radius is captured by this provider; a later call replaces the provider, and
            // width and height are read each time getOutline runs, so the outline follows size
            // changes.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public final void getOutline(View view, Outline outline) {
                    Path path;
                    switch (radiusDirection) {
                        case 1:
                            // For example, radius 16 on a 200 by 100 view rounds all four corners
                            // by 16.
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                            break;
                        case 2:
                            path = new Path();
                            // Radii are x/y pairs for top-left, top-right, bottom-right and
                            // bottom-left, so only the top two corners are rounded.
                            path.addRoundRect(0, 0, view.getWidth(), view.getHeight(), new float[]{
                                    radius, radius,
                                    radius, radius,
                                    0, 0,
                                    0, 0
                            }, Path.Direction.CW);
                            // setRoundRect takes one radius for every corner, so a path is needed
                            // here; a rounded rectangle with two square corners is still convex.
                            outline.setConvexPath(path);
                            break;
                        case 3:
                            path = new Path();
                            // The mirror of case 2: the top pairs are 0, so only the bottom two
                            // corners are rounded.
                            path.addRoundRect(0, 0, view.getWidth(), view.getHeight(), new float[]{
                                    0, 0,
                                    0, 0,
                                    radius, radius,
                                    radius, radius
                            }, Path.Direction.CW);
                            outline.setConvexPath(path);
                            break;
                        default:
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                            break;
                    }
                }
            });
            // Without this the outline would only shape the shadow; with it, the content and
            // children are clipped to the rounded shape.
            setClipToOutline(true);
    }

}
