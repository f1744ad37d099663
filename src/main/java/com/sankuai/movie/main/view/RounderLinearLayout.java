package com.sankuai.movie.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

@Deprecated
public class RounderLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public float cornerRadius;
    public Paint cornerPaint;
    public Paint layerPaint;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public RounderLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10268965)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10268965);
            return;
        }
    }

    public RounderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7364235)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7364235);
            return;
        }
    }

    public RounderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7365898)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7365898);
            return;
        }

        // A positive overall radius overrides the per-corner radii.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RounderLinearLayout);
        cornerRadius = ta.getDimension(2, 0f);
        topLeftRadius = cornerRadius > 0 ? cornerRadius : ta.getDimension(3, 0f);
        topRightRadius = cornerRadius > 0 ? cornerRadius : ta.getDimension(4, 0f);
        bottomLeftRadius = cornerRadius > 0 ? cornerRadius : ta.getDimension(0, 0f);
        bottomRightRadius = cornerRadius > 0 ? cornerRadius : ta.getDimension(1, 0f);
        ta.recycle();

        initPaints();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 1755620)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 1755620);
            return;
        }
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 945113)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 945113);
            return;
        }
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Punches the corner shapes out of the saved layer.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        layerPaint.setXfermode(null);
    }

    public void setCornerRadius(float radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 10176300)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 10176300);
            return;
        }
        cornerRadius = radius;
        topLeftRadius = cornerRadius;
        topRightRadius = cornerRadius;
        bottomLeftRadius = cornerRadius;
        bottomRightRadius = cornerRadius;
        invalidate();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 2925281)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 2925281);
            return;
        }
        if (!(topLeftRadius > 0)) {
            return;
        }
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90f, -90f);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 13833600)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 13833600);
            return;
        }
        if (!(topRightRadius > 0)) {
            return;
        }
        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - topRightRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, topRightRadius);
        path.arcTo(new RectF(width - 2 * topRightRadius, 0, width, 2 * topRightRadius), 0, -90f);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    private void drawBottomLeftCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 5176021)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 5176021);
            return;
        }
        if (!(bottomLeftRadius > 0)) {
            return;
        }
        int height = getHeight();

        Path path = new Path();
        path.moveTo(0, height - bottomLeftRadius);
        path.lineTo(0, height);
        path.lineTo(bottomLeftRadius, height);
        path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 2 * bottomLeftRadius, height), 90, 90f);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 16546485)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 16546485);
            return;
        }
        if (!(bottomRightRadius > 0)) {
            return;
        }
        int height = getHeight();
        int width = getWidth();

        Path path = new Path();
        path.moveTo(width - bottomRightRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - bottomRightRadius);
        path.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius, width, height), 0, 90f);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
