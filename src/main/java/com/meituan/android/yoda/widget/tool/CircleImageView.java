package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * The round, raised disc that {@link CircleProgressbar} shows its spinner in: a circle of the
 * given colour and radius (in dp) with the drawable in its middle.
 */
public class CircleImageView extends ImageView {
    private static final float ELEVATION_DP = 4f;

    private final ShapeDrawable circle;
    private final int diameter;

    public CircleImageView(Context context, int color, float radius) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        diameter = (int) (radius * density * 2);
        circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(ELEVATION_DP * density);
    }

    public void setColor(int color) {
        circle.getPaint().setColor(color);
        circle.invalidateSelf();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
    }
}
