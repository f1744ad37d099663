/*
 * Draws a scan line that sweeps from the top of the view to its bottom and restarts, over and
 * over. startScanAnimation builds an endless 3-second linear ValueAnimator over 0 to the view
 * height minus the line height, and registers a ViewFinderAnimationListener on it.
 * applyAnimatedValue, also reachable through the static dispatchAnimatedValue, stores each value
 * in scanLineY and invalidates the view. onDraw then paints the grid drawable at that position, or
 * a half-transparent white bar when the drawable is missing. The scanning flag stops a second
 * start and is cleared by stopScanAnimation; if the view has no height yet, the start is deferred
 * through a posted ViewFinderRunnable.
 */
package com.sankuai.movie.home.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 自定义取景框 View
 * 绘制扫描线动画
 */
public final class HomeScanViewFinderView extends View {

    // 热修复开关
    public static ChangeQuickRedirect changeQuickRedirect;

    // 扫描线动画Y坐标
    public int scanLineY;

    // 扫描线动画
    public ValueAnimator scanAnimator;

    // 扫描线图片或颜色
    public Drawable gridDrawable;
    /**
     * Used only for the fallback bar drawn when gridDrawable is null.
     */
    public Paint paint;

    // 扫描动画是否启动
    public boolean scanning = false;

    public HomeScanViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 支持热修复
        Object[] argsArray = {context, attrs};
        //type: class java.lang.Void
        //desc: (Landroid/content/Context;Landroid/util/AttributeSet;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 9610145)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 9610145);
            return;
        }

        scanning = false;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A load failure is swallowed and leaves gridDrawable null, which switches both onDraw and
        // getScannerLineHeight to their fallbacks.
        try {
            // 获取扫描线图片，扫描线
            gridDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_qr_scan_grid, null);
        } catch (Exception e) {
        }
    }

    /**
     * 开启扫描线动画
     */
    public final void startScanAnimation() {
        // 支持热修复
        Object[] argsArray = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 12024433)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 12024433);
            return;
        }

        // While running, repeated calls do nothing.
        if (scanning) return;
        int height = getHeight();
        // Before the first layout the height is 0, so the start is queued on the view's message
        // queue instead of building an animator over a zero range.
        if (height <= 0) {
            post(new ViewFinderRunnable(this));
            return;
        }
        // Example: height 600 and a 40 px line give values 0 to 560, so the line's bottom just
        // reaches the view's bottom; if the line is as tall as the view, nothing starts.
        int end = height - getScannerLineHeight();
        if (end <= 0) return;
        scanAnimator = ValueAnimator.ofInt(0, end);
        // 3000 ms for each sweep; RESTART jumps back to the top rather than reversing.
        scanAnimator.setDuration(3000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.addUpdateListener(new ViewFinderAnimationListener(this));
        scanAnimator.start();
        // Set only after the animator has started, so a deferred or skipped start leaves the flag
        // false.
        scanning = true;
    }

    /**
     * 获取动画值并刷新界面
     */
    void applyAnimatedValue(ValueAnimator animation) {
        // 支持热修复
        Object[] argsArray = {animation};
        //type: class java.lang.Void
        //desc: (Landroid/animation/ValueAnimator;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 5828637)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 5828637);
            return;
        }

        // 获取动画值
        scanLineY = (Integer) animation.getAnimatedValue();
        // scanLineY holds the animator's boxed Integer value, which is the line's top edge in view
        // pixels; invalidate makes onDraw repaint at it.
        invalidate();
    }

    /**
     * 停止扫描动画
     */
    public final void stopScanAnimation() {
        // 支持热修复
        Object[] argsArray = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 676271)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 676271);
            return;
        }

        // Safe to call when nothing is running; the animator is dropped so the next start builds a
        // fresh one.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        scanning = false;
    }

    /**
     * Draws even when stopped, at the last scanLineY (0 before any frame).
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // 支持热修复
        Object[] argsArray = {canvas};
        //type: class java.lang.Void
        //desc: (Landroid/graphics/Canvas;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 5384084)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 5384084);
            return;
        }

        // 获取视图宽度
        int width = getWidth();
        // 获取扫描线高度
        int lineHeight = getScannerLineHeight();
        // 扫描线最底部坐标位置
        int bottom = scanLineY + lineHeight;

        // 画出扫描线
        if (gridDrawable != null) {
            gridDrawable.setBounds(0, scanLineY, width, bottom);
            gridDrawable.draw(canvas);
        } else {
            // 没有图片，则画出颜色
            paint.setColor(0x80FFFFFF);
            // 0x80FFFFFF is white at half alpha.
            canvas.drawRect(0, scanLineY, width, bottom, paint);
        }
    }

    /**
     * 获取扫描线高度
     */
    private int getScannerLineHeight() {
        // 支持热修复
        Object[] argsArray = {};
        //type: int
        //desc: ()I
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 11284552)) {
            return (int) PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 11284552);
        }

        // Drawables with no intrinsic size report -1 here, so they fall back to a 2 dp line.
        if (gridDrawable != null && gridDrawable.getIntrinsicHeight() > 0) {
            return gridDrawable.getIntrinsicHeight();
        }
        return dpToPx(2);
    }

    /**
     * dp 转 px
     */
    private int dpToPx(int dp) {
        // 支持热修复
        Object[] argsArray = {dp};
        //type: int
        //desc: (I)I
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 1141432)) {
            return (int) PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 1141432);
        }

        float density = getResources().getDisplayMetrics().density;
        // Truncates: at density 2.75, 2 dp is 5.5, which gives 5 px.
        return (int) (dp * density);
    }

    /**
     * 供动画监听器调用，更新扫描线位置
     */
    public static void dispatchAnimatedValue(HomeScanViewFinderView view, ValueAnimator animation) {
        // Static entry point that hands each animation frame to the view.
        view.applyAnimatedValue(animation);
    }
}
