/*
 * Draws a scan overlay with several layers: a mask with a clear circular window, three rotating
 * outer arcs with a shadow, a thin inner ring, and a scan-line drawable that sweeps down through
 * the circle. The first onDraw with a nonzero size starts a repeating ValueAnimator. Each tick
 * updates scanLineY and arcStartAngle and invalidates the view, so the next onDraw moves the line
 * and turns the arcs.
 */
package com.google.zxing.client.android.ar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.zxing.client.android.R;

public class ArView extends View {

    private Paint paint;
    private Drawable scanLineDrawable;     //扫描线drawable
    private Rect scanLineBounds;           //scanline bound
    private int scanLineY;
    private int scanLineHeight;
    private int arcRadius;
    private int arcStartAngle;
    private int maskRadius;    //中间透明圆的半径
    private int outerStrokeWidth;  //外圈线条宽度
    private int innerStrokeWidth;  //内圈线条宽度
    private int shadowRadius; //外圈阴影半径

    private ValueAnimator animator;
    private boolean animating;

    private PorterDuffXfermode clearXfermode;
    private RectF arcBounds; //外圈弧线的范围，也用于扫描线的裁剪范围
    private Path clipPath;

    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The software layer lets the shadow layer and the CLEAR xfermode take effect when this
        // view draws.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        scanLineDrawable = this.getResources().getDrawable(R.drawable.ar_scan_line_layer);

        scanLineBounds = new Rect();

        // dp
        scanLineHeight = dpToPx(120);
        arcRadius = dpToPx(135);
        maskRadius = dpToPx(120);
        outerStrokeWidth = dpToPx(10);
        innerStrokeWidth = dpToPx(4);
        shadowRadius = dpToPx(5);

        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        arcBounds = new RectF();
        clipPath = new Path();

        arcStartAngle = 40;
    }


    public ArView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // A zero height means layout has not happened, so startY and endY would be wrong; the
        // animating flag stops each frame from creating another animator.
        if (getHeight() == 0 || animating) {
            return;
        }
        // Example: a height of 1000 px at density 2 gives maskRadius 240 and innerStrokeWidth 8,
        // so the line runs from y 268 to 748.
        final int startY = getHeight() / 2 - maskRadius + innerStrokeWidth;
        final int endY = getHeight() / 2 + maskRadius + innerStrokeWidth;

        animator = ValueAnimator.ofInt(startY, endY);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //扫描线从圆的上方移动到底部
                scanLineY = (Integer) animation.getAnimatedValue();
                // At endY the line jumps back to startY, so the final frame of each cycle shows
                // the line at the top.
                if (scanLineY >= endY) {
                    scanLineY = startY;
                }
                // Maps progress to one full turn: with the range 268 to 748, a scanLineY of 388
                // gives 120/480 of 360, which is 90 degrees.
                arcStartAngle = (int) (1.0f * (scanLineY - startY) / (endY - startY) * 360f);
                invalidate();
            }
        });

        animator.start();
        animating = true;
    }

    public final void stopAnimation() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        // Clearing animating afterwards lets the next onDraw start a fresh animator.
        animator.end();
        animator = null;
        animating = false;

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        if (width == 0 || height == 0) {
            return;
        }

        startAnimation();

        final int centerX = width / 2;
        final int centerY = height / 2;

        // 填充遮罩
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);

        //  中间透明圆
        paint.setXfermode(clearXfermode);
        // CLEAR erases the mask pixels inside the circle, leaving a transparent window over
        // whatever lies behind the view.
        canvas.drawCircle(centerX, centerY, maskRadius, paint);
        paint.setXfermode(null);

        // 先绘制外圈阴影
        paint.setColor(getResources().getColor(R.color.ar_external_circle_color));
        paint.setStyle(Paint.Style.STROKE);

        // 外圈线宽和阴影
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setShadowLayer(shadowRadius, 0, 0, getResources().getColor(R.color.ar_external_circle_shadow_color));

        arcBounds.left = centerX - arcRadius;
        arcBounds.top = centerY - arcRadius;
        arcBounds.right = width - arcBounds.left;
        arcBounds.bottom = height - arcBounds.top;
        // 设置不同角度
        canvas.drawArc(arcBounds, arcStartAngle, 100, false,  paint);
        canvas.drawArc(arcBounds, arcStartAngle+120, 100, false,  paint);
        canvas.drawArc(arcBounds, arcStartAngle+240, 100, false,  paint);


        // 绘制内层圈，内层圈不需要阴影
        paint.clearShadowLayer();
        paint.setColor(getResources().getColor(R.color.ar_interior_circle_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(innerStrokeWidth);

        canvas.drawCircle(centerX, centerY, maskRadius, paint);


        scanLineBounds.set(centerX - maskRadius, scanLineY - scanLineHeight, width-(centerX-maskRadius), scanLineY);
        scanLineDrawable.setBounds(scanLineBounds);

        // arcBounds is reused as the clip box. A rounded rect with corner radius maskRadius on a
        // box about 2 * maskRadius across is close to the circle, so the line shows only inside
        // it.
        arcBounds.set(centerX - maskRadius + innerStrokeWidth/2, centerY - maskRadius, width- (centerX - maskRadius + innerStrokeWidth/2), centerY + maskRadius);
        // 每帧重建裁剪路径，避免路径不断累积
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.arcBounds, maskRadius, maskRadius, Path.Direction.CW);
        // Clipping comes last because any later drawing on this canvas would also be confined to
        // the circle.
        canvas.clipPath(clipPath);
        scanLineDrawable.draw(canvas);


    }

    private int dpToPx(int dp) {
        // The cast truncates, so 135 dp at density 1.5 gives 202 px.
        return (int) (dp * this.getResources().getDisplayMetrics().density);
    }

}
