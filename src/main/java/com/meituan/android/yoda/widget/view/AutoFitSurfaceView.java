/*
 * Sizes a SurfaceView to a requested width-to-height ratio. setImageResolution stores the ratio in
 * ratioWidth and ratioHeight and asks for a new layout. onMeasure then fits the largest box of
 * that ratio inside the size the parent offers, or takes the whole offered size while either value
 * is zero.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoFitSurfaceView extends SurfaceView {

    /**
     * When PatchProxy.isSupport returns true for a method's id, the arguments go to
     * accessDispatch. Except in the one- and two-argument constructors, whose delegated
     * constructor has already run, the method then returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A zero in either ratio field turns ratio fitting off, and both fields start at zero.
     */
    public int ratioWidth;
    public int ratioHeight;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10131882)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10131882);
        }
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11660689)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11660689);
        }
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13367832)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13367832);
            return;
        }
        ratioWidth = 0;
        ratioHeight = 0;
    }

    /**
     * Only the proportion between width and height matters, so 3,4 and 1080,1440 give the same
     * layout.
     */
    public void setImageResolution(int width, int height){
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, 2029284)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, 2029284);
            return;
        }
        // Zero is accepted and switches fitting off. Negative values throw before any field
        // changes.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 4668496)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 4668496);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of each spec is used, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Compares the offered width with the width the ratio needs at full height. With ratio
            // 3:4 in 1080x1920, 1920*3/4 = 1440 > 1080, so the view becomes 1080x1440. In
            // 1080x1200 the needed width is 900, so it becomes 900x1200. Integer division
            // truncates.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
