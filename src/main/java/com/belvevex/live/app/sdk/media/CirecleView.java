/*
 * Draws one filled, anti-aliased circle centred in the view, with its colour and radius read from
 * XML attributes; onSizeChanged records the size that onDraw centres on.
 */
package com.belvevex.live.app.sdk.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvevex.live.R;

public class CirecleView extends View {

    private Paint paint;

    private int width;
    private int height;

    private int bgColor;

    private float radius;

    /**
     * Reads no attributes, so bgColor stays 0 (transparent) and radius stays 0, and nothing
     * visible is drawn.
     */
    public CirecleView(Context context) {
        super(context);
        initPaint();
    }

    public CirecleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public float getRadius() {
        return radius;
    }

    public CirecleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.qiju_CirecleView);
        bgColor = mTypedArray.getColor(R.styleable.qiju_CirecleView_qiju_bg_color, Color.WHITE);
        radius = mTypedArray.getDimension(R.styleable.qiju_CirecleView_qiju_radius, 0);
        mTypedArray.recycle();

        // Must come after the attribute reads, because the paint copies bgColor at this point.
        initPaint();


    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cy = height / 2;
        // The halves use integer division, so a 101×60 view centres at (50, 30).
        canvas.drawCircle(width / 2, cy, radius, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stored for onDraw; until the first size change both are 0, so the circle is centred on
        // the top-left corner.
        this.width = w;
        this.height = h;
    }
}
