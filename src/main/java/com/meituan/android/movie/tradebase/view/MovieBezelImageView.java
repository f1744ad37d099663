/*
 * Draws an image clipped to a mask that subclasses paint, with an optional border on top. The
 * constructor reads the border color, border thickness and corner radius from XML attributes and
 * prepares three paints. setFrame keeps a bounds rectangle in the view's own coordinates, and
 * onDraw uses it for two stacked offscreen layers. The mask goes into the outer layer and the
 * image into the inner one with SRC_IN compositing, so only pixels covered by the mask survive.
 * drawMaskLayer and drawBorder are empty hooks, and setFrame must run before onDraw, because
 * onDraw reads mBoundsF.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieBezelImageView extends AppCompatImageView {


    /**
     * Every PatchProxy check reads this. When PatchProxy reports support for a method, the call
     * goes to accessDispatch and the local body is skipped or returned early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint mMaskPaint;
    public Paint mBorderPaint;
    /**
     * Set in setFrame and null until the first layout.
     */
    public RectF mBoundsF;
    public Paint mImagePaint;
    public int saveFlags;
    /**
     * Corner radius in pixels, taken from XML or 3dp by default.
     */
    public float mRadius;
    public String mImageUrl;
    public int mBorderColor;
    public int mBorderThickness;

    // The constructors
    public MovieBezelImageView(Context context) {
        // Delegates to the two-argument form, so all setup in the three-argument constructor has
        // already run before this PatchProxy check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "5fcee57a27e62d0fabf50119def6f932", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "5fcee57a27e62d0fabf50119def6f932");
        }
    }

    public MovieBezelImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false,
                "15251290ba059257f12be60b2ff23940", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false,
                    "15251290ba059257f12be60b2ff23940");
        }
    }

    public MovieBezelImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, defStyleAttr}, this, changeQuickRedirect, false,
                "6048ed2b48b24711e7d9657badae9a80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, defStyleAttr}, this, changeQuickRedirect, false,
                    "6048ed2b48b24711e7d9657badae9a80");
            // Returning here skips all attribute reading and paint setup, which leaves the paints
            // and colors at their defaults.
            return;
        }
        this.saveFlags = Canvas.ALL_SAVE_FLAG;
        // defStyleAttr is passed through so a theme style can supply defaults, and the TypedArray
        // is recycled once the values are read.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MovieBezelImageView, defStyleAttr, 0);
        mBorderColor = a.getColor(R.styleable.MovieBezelImageView_movie_common_view_borderColor, Color.BLACK);

        // 边框宽度
        mBorderThickness = a.getDimensionPixelSize(R.styleable.MovieBezelImageView_movie_common_view_border_thickness, 0);

        // 圆角半径，默认 3dp
        mRadius = a.getDimension(R.styleable.MovieBezelImageView_movie_common_view_radius, (int) (3 * context.getResources().getDisplayMetrics().density));
        // By here mRadius holds the attribute or 3dp truncated to whole pixels: at density 2.75, 3
        // × 2.75 = 8.25 becomes 8.
        a.recycle();

        // 遮罩的画笔
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setStyle(Paint.Style.FILL);

        mImagePaint = new Paint();
        // Used only as the paint of the inner layer in onDraw, where SRC_IN keeps image pixels
        // only where the mask layer beneath has coverage.
        mImagePaint.setAntiAlias(true);
        // 图片只画在遮罩范围内
        mImagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 边框的画笔 属性 ： 确定边框的颜色
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderThickness);//边框的宽度
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);//边框拐角的样式
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{l, t, r, b}, this, changeQuickRedirect, false,
                "8ab36f484d6474c480378e9fc9bc82af", 4611686018427387904L)) {
            return (boolean) PatchProxy
                    .accessDispatch(new Object[]{l, t, r, b}, this, changeQuickRedirect, false, "8ab36f484d6474c480378e9fc9bc82af");
        }
        // The bounds are rebuilt after each frame change in local coordinates: l=10, t=20, r=110,
        // b=70 gives a rectangle from 0,0 to 100,50.
        boolean changed = super.setFrame(l, t, r, b);
        mBoundsF = new RectF(new Rect(0, 0, r - l, b - t));
        return changed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "b5055e0a7919b15fec7068cfc1daa40c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "b5055e0a7919b15fec7068cfc1daa40c");
            return;
        }
        // The outer layer receives the mask, and layer records the save count so that one restore
        // can pop both layers.
        int layer = canvas.saveLayer(mBoundsF, null, saveFlags);
        // 画遮罩
        drawMaskLayer(canvas);
        // When restored, the inner layer is blended onto the mask through mImagePaint's SRC_IN
        // mode, so the image appears only where the mask was drawn.
        canvas.saveLayer(mBoundsF, mImagePaint, saveFlags);
        super.onDraw(canvas);
        // Restoring to the first count pops the inner layer and then the outer one, compositing
        // each down in turn.
        canvas.restoreToCount(layer);
        // The border is drawn after both layers are restored, so it lands on the canvas directly
        // and is not clipped by the mask.
        if (mBorderThickness > 0) {
            // 画边框
            drawBorder(canvas);
        }
    }

    /**
     * These setters return this so calls can be chained, and each one only stores its value in the
     * field.
     */
    public MovieBezelImageView setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }


    public MovieBezelImageView setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        return this;
    }

    public MovieBezelImageView setThickness(int thickness) {
        mBorderThickness = thickness;
        return this;
    }

    /**
     * 画边框，默认不画
     *
     * @param canvas
     */
    public void drawBorder(Canvas canvas) {
    }


    /**
     * 画遮罩，默认不画
     *
     * @param canvas
     */
    public void drawMaskLayer(Canvas canvas) {
    }


}
