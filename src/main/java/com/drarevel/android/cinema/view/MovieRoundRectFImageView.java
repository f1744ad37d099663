/*
 * Clips an image view's drawing to a rounded rectangle whose four corner radii come from styled
 * attributes or from the setters. The radii are stored in cornerRadii as x/y pairs. On every draw,
 * onDraw rebuilds clipPath from them and the current size, then clips the canvas before the image
 * is painted. The setters only replace cornerRadii, so a change shows at the next draw;
 * setTopCornerRadii requests that draw itself.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//可以实现圆角功能，四个角的半径可分别设置
public class MovieRoundRectFImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The path and the rect are allocated once and refilled on each draw.
     */
    public Path clipPath;
    public RectF viewBounds;
    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect reads.
     */
    public float[] cornerRadii;

    public MovieRoundRectFImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "75f165de666cf573a0e630ce83146965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "75f165de666cf573a0e630ce83146965");
        }
    }

    public MovieRoundRectFImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "bc6a77392b1791e54f38fb7f0df6aa4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "bc6a77392b1791e54f38fb7f0df6aa4d");
        }
    }

    public MovieRoundRectFImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect, false, "b574a4d310df2c4c7483b60514ef2849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect, false, "b574a4d310df2c4c7483b60514ef2849");
            // Returning here leaves clipPath, viewBounds and cornerRadii null.
            return;
        }
        clipPath = new Path();
        viewBounds = new RectF();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MovieRoundRectFImageView, defStyle, 0);
        // Each corner falls back to the shared radius, which itself falls back to 0: with radius
        // at 8dp and only ltRadius set to 0, the top-left corner is square and the other three use
        // 8dp.
        float defaultRadius = array.getDimension(R.styleable.MovieRoundRectFImageView_radius, 0.0f);
        float ltRadius = array.getDimension(R.styleable.MovieRoundRectFImageView_ltRadius, defaultRadius);
        float rtRadius = array.getDimension(R.styleable.MovieRoundRectFImageView_rtRadius, defaultRadius);
        float rbRadius = array.getDimension(R.styleable.MovieRoundRectFImageView_rbRadius, defaultRadius);
        float lbRadius = array.getDimension(R.styleable.MovieRoundRectFImageView_lbRadius, defaultRadius);
        // Each radius is written twice so every corner is circular, equal in x and y.
        cornerRadii = new float[]{ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius};
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeRedirect, false, "c8b8b946707c908bd2b7095f19694e81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect, false, "c8b8b946707c908bd2b7095f19694e81");
            return;
        }
        // Size is read at draw time, so a resize needs no extra bookkeeping here.
        viewBounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(viewBounds, cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw trims the image to the path, and everything outside the
        // rounded corners stays undrawn.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * Only the top corners take the given radii; the bottom two are always set to 0 whatever
     * rbRadius and lbRadius hold, and the view is then invalidated so it redraws.
     */
    public final void setTopCornerRadii(float ltRadius, float rtRadius, float rbRadius, float lbRadius) {
        if (PatchProxy.isSupport(new Object[]{ltRadius, rtRadius, 0f, 0f}, this, changeRedirect, false, "58b8f58379074dbfd8a29ec87e920ace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ltRadius, rtRadius, 0f, 0f}, this, changeRedirect, false, "58b8f58379074dbfd8a29ec87e920ace");
            return;
        }
        setCornerRadii(ltRadius, rtRadius, 0f, 0f);
        invalidate();
    }

    /**
     * Replaces the whole array rather than editing it, and issues no invalidate, so a caller that
     * needs an immediate redraw must request one.
     */
    public final void setCornerRadii(float ltRadius, float rtRadius, float rbRadius, float lbRadius) {
        if (PatchProxy.isSupport(new Object[]{ltRadius, rtRadius, rbRadius, lbRadius}, this, changeRedirect, false, "4743d8fb12c7ba23487de7dd17bb0424", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ltRadius, rtRadius, rbRadius, lbRadius}, this, changeRedirect, false, "4743d8fb12c7ba23487de7dd17bb0424");
            return;
        }
        cornerRadii = new float[]{ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius};
    }
}
