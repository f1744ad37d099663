/*
 * Clips this FrameLayout's children to a rectangle with rounded corners, each corner radius coming
 * from XML attributes. The one- and two-argument constructors pass down to the three-argument one.
 * It zeroes the radii, creates one Path that every draw reuses, and reads the attributes in init.
 * Each dispatchDraw rebuilds that path for the current width and height and clips the canvas to it
 * before the children are drawn. A positive cornerRadius overrides all four per-corner values.
 */
package com.meituan.android.yoda.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述:四个角都可以设置圆角的FrameLayout
 */
public class RoundRectFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float leftTopRadius;
    public float rightTopRadius;
    public float leftBottomRadius;
    public float rightBottomRadius;
    public float cornerRadius;
    public Path path;

    public RoundRectFrameLayout(Context context) {
        this(context, null);
        // This check runs only after this(...) has returned, so the three-argument body has
        // already set up the fields and read the attributes; on dispatch this constructor just
        // continues.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e50e1fa819e798cfeebead1772012318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e50e1fa819e798cfeebead1772012318");
        }
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1d20bbd0a212046674d3991a80917dae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1d20bbd0a212046674d3991a80917dae");
        }
    }

    /**
     * Every construction path ends here, so the fields are always initialised and init always
     * runs, unless PatchProxy dispatches and returns first.
     */
    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a6ed987dcdd3ba44c0c0e8e0ad5f76ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "a6ed987dcdd3ba44c0c0e8e0ad5f76ac");
            return;
        }
        leftTopRadius = 0;
        rightTopRadius = 0;
        leftBottomRadius = 0;
        rightBottomRadius = 0;
        cornerRadius = 0;
        // A single Path is allocated here and reused, so dispatchDraw can reset and refill it
        // instead of creating a new object on every frame.
        path = new Path();
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "39a1779d9615ad415a942c095f8715c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "39a1779d9615ad415a942c095f8715c5");
            return;
        }
        final TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
        // Each attribute that is absent falls back to 0, which leaves that corner square.
        cornerRadius = typedValue.getDimension(R.styleable.RoundRectFrameLayout_cornerRadius, 0);
        leftTopRadius = typedValue.getDimension(R.styleable.RoundRectFrameLayout_leftTopRadius, 0);
        leftBottomRadius = typedValue.getDimension(R.styleable.RoundRectFrameLayout_leftBottomRadius, 0);
        rightTopRadius = typedValue.getDimension(R.styleable.RoundRectFrameLayout_rightTopRadius, 0);
        rightBottomRadius = typedValue.getDimension(R.styleable.RoundRectFrameLayout_rightBottomRadius, 0);
        // A positive cornerRadius wins over the per-corner values: with cornerRadius 8dp and
        // leftTopRadius 4dp, all four corners become 8dp. With the default 0, each corner keeps
        // its own value.
        if (cornerRadius > 0) {
            leftTopRadius = rightTopRadius = leftBottomRadius = rightBottomRadius = cornerRadius;
        }
        // Recycling must come after the last getDimension call, because the TypedArray cannot be
        // read once it has been returned.
        typedValue.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "434f805bf7228eea1e60ab18f6f64d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "434f805bf7228eea1e60ab18f6f64d35");
            return;
        }
        // Path.addRoundRect expects four (x, y) radius pairs, clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left. Both values of a pair are equal, so every corner
        // is a circular arc.
        float[] radii = new float[8];
        radii[0] = radii[1] = leftTopRadius;
        radii[2] = radii[3] = rightTopRadius;
        radii[4] = radii[5] = rightBottomRadius;
        radii[6] = radii[7] = leftBottomRadius;
        // The bounds are read from the current size on each draw, so the clip follows any
        // relayout; at width or height 0 the rectangle is empty.
        final RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // The clip is set before super.dispatchDraw, so only the children are cut. The layout's
        // own background is drawn earlier by View.draw and keeps square corners.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
