/*
 * Draws a circular face viewfinder mask over a camera preview and animates a progress ring around
 * the circle. The constructor settles the fill colour and the four ring gradient colours from
 * theme attributes and the UI config. surfaceCreated builds the circle clip from the preview size,
 * and drawMask depends on it: it fills everything outside the circle, then draws a translucent
 * track and a gradient arc whose length is sweepAngle. setTargetAngle and
 * startFaceDetectSuccessAnimation share the single animator in mValueAnimator and write sweepAngle
 * when their animations finish.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraFaceMaskCircle extends CameraFaceMask {

    /**
     * As elsewhere, a supported PatchProxy id replaces the method body. The tips getters, the
     * colour accessors and the empty surface callbacks have no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stroke width in pixels of both ring arcs.
     */
    public static final float FACE_ANIMATION_STROKE_WIDTH = 20;
    /**
     * Gap in pixels added on every side of the viewfinder circle to get the ring bounds. With a 20
     * px stroke centred there, the ring spans radius+10 to radius+30 and stays outside the
     * cut-out.
     */
    public static final float OFFSET = 20;

    /**
     * Built in surfaceCreated; drawMask uses mClipPath and mClipRectBig directly, so it depends on
     * that callback having run.
     */
    public Path mClipPath;
    public RectF mClipRectBig;
    public Paint mPaint;
    public int[] gradientColors = new int[]{0xFFFFD000, 0xFFFFE82E, 0xFFFFCD00, 0xFFFFBD00}; // 人脸绘制灰色背景圆环的渐变色
    public SweepGradient mSweepGradient; // 圆环渐变色效果
    /**
     * Ring bounds, created on the first drawMask and then kept, like mSweepGradient, so they
     * follow the preview size at that first draw.
     */
    public RectF mRectF = null;
    /**
     * Stays -1 until saveOriginColor runs. As an ARGB int, -1 equals Color.WHITE, so
     * resetOriginalColor before any save gives opaque white.
     */
    public int mOriginalColor = -1;

    public float sweepAngle = 0.0f; // 闭合成功时的圆环弧度
    public ValueAnimator mValueAnimator; // 绘制灰色背景圆环的动画
    public AtomicBoolean isStartAnimation = new AtomicBoolean(false); // 动画开启标记
    /**
     * Fill for the area outside the circle. It is white when the config lacks a parsable
     * backgroundColor.
     */
    public int backgroundColor;

    public CameraFaceMaskCircle(ViewGroup containerView, CameraSurfacePreview view) {
        if (PatchProxy.isSupport(new Object[]{containerView, view}, this, changeQuickRedirect, 6075313)) {
            PatchProxy.accessDispatch(new Object[]{containerView, view}, this, changeQuickRedirect, 6075313);
            return;
        }
        container = new WeakReference<>(containerView);
        this.cameraSurfacePreview = view;
        uiConfig = UIConfigEntrance.get().getUIConfig();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        JSONObject json = UIConfigEntrance.get().getUIConfig();
        // A value without a leading '#' gets one prepended, so both 'FF0000' and '#FF0000' parse.
        // Any parse error falls back to white.
        if (json != null && json.has("backgroundColor")) {
            try {
                String color = json.getString("backgroundColor");
                if(!color.startsWith("#")) {
                    color = "#" + color;
                }
                backgroundColor = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                backgroundColor = Color.WHITE;
            }
        } else {
            backgroundColor = Color.WHITE;
        }

        // 色值绘制使用
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(10f);

        // Theme attributes give the starting gradient, and each missing attribute falls back to
        // the same default as the field initialiser.
        TypedArray a = view.getContext().getTheme().obtainStyledAttributes(null, R.styleable.CameraSurfacePreview, 0, 0);
        if(a != null){
            gradientColors = new int[4];
            gradientColors[0] = a.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorStart, 0xFFFFD000);
            gradientColors[1] = a.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorQuarter, 0xFFFFE82E);
            gradientColors[2] = a.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorThird, 0xFFFFCD00);
            gradientColors[3] = a.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorEnd, 0xFFFFBD00);
            a.recycle();
        }

        // The overrides below run in order and each replaces the whole array, so the last matching
        // rule wins. The order is: common theme colour, then a single pColor1 for all four stops,
        // then the four pColor values when every key is present.
        JSONObject config = UIConfigEntrance.get().getUIConfig();
        if(config != null){
            if(UIConfigEntrance.get().hasTransCommonThemeColor()) {
                int commonColor = Utils.transBaseColor(UIConfigEntrance.get().getCommonThemeColor(), 1);
                // -1 from transBaseColor is treated as no colour and keeps the previous gradient.
                if(commonColor != -1){
                    gradientColors = new int[]{commonColor, commonColor, commonColor, commonColor};
                }
            }

            if(config.has("pColor1")){
                String color1 = null;
                try {
                    color1 = config.getString("pColor1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stays 0, which is fully transparent, when pColor1 is empty, starts with '#', or
                // fails to parse.
                int targetColor = 0;
                if(!TextUtils.isEmpty(color1)){
                    try {
                        // 以 "#" 开头的色值按 0 处理
                        if(!color1.startsWith("#")){
                            targetColor = Color.parseColor("#" + color1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                gradientColors = new int[]{targetColor, targetColor, targetColor, targetColor};

            }
            // When all four keys exist this replaces the pColor1 result. Each stop follows the
            // same rule, so an unparsable or '#'-prefixed value becomes 0 for that stop only.
            if(config.has("pColor1") && config.has("pColor2") && config.has("pColor3") && config.has("pColor4")){
                // 人脸检测颜色
                int targetColor1 = 0;
                int targetColor2 = 0;
                int targetColor3 = 0;
                int targetColor4 = 0;
                try {
                    String color1 = config.getString("pColor1");
                    String color2 = config.getString("pColor2");
                    String color3 = config.getString("pColor3");
                    String color4 = config.getString("pColor4");
                    if(!TextUtils.isEmpty(color1)){
                        try {
                            if(!color1.startsWith("#")){
                                targetColor1 = Color.parseColor("#" + color1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if(!TextUtils.isEmpty(color2)){
                        try{
                            if(!color2.startsWith("#")){
                                targetColor2 = Color.parseColor("#" + color2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(!TextUtils.isEmpty(color3)){
                        try{
                            if(!color3.startsWith("#")){
                                targetColor3 = Color.parseColor("#" + color3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(!TextUtils.isEmpty(color4)) {
                        try {
                            if (!color4.startsWith("#")) {
                                targetColor4 = Color.parseColor("#" + color4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gradientColors = new int[]{targetColor1, targetColor2, targetColor3, targetColor4};
            }
        } else {
            // Without a UI config, only the common theme colour can override the theme gradient.
            if(UIConfigEntrance.get().hasTransCommonThemeColor()) {
                int commonColor = Utils.transBaseColor(UIConfigEntrance.get().getCommonThemeColor(), 1);
                if(commonColor != -1){
                    gradientColors = new int[]{commonColor, commonColor, commonColor, commonColor};
                }
            }
        }
    }

    /**
     * 0.878 is the circle diameter as a fraction of preview width, twice viewFinderRadiusRate.
     */
    @Override
    public float getViewfinderWidthRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5828228)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5828228);
        }
        return 0.878f;
    }

    /**
     * 0.494 is twice viewFinderHeightRate.
     */
    @Override
    public float getViewfinderHeightRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14478330)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14478330);
        }
        return 0.494f;
    }

    // cameraSurfaceView距离屏幕顶部的间距
    @Override
    public float getViewfinderMarginTopRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5861958)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5861958);
        }
        // Same value as viewFinderTopMarginRate, which places the circle's top edge.
        return 0.18f;
    }

    @Override
    public float getTipsTopMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11104107)) {
            return (float)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11104107);
        }
        return 120;
    }

    /**
     * Circle geometry shared by surfaceCreated and drawMask. Centre x is half the preview width,
     * centre y is viewFinderTopMarginRate*height + viewFinderRadiusRate*width, and the radius is
     * viewFinderRadiusRate*width. For a 1000x2000 preview that gives radius 439, centre (500, 799)
     * and top edge 360.
     */
    public float viewFinderTopMarginRate = 0.18f;
    public float viewFinderRadiusRate = 0.439f;
    public float viewFinderHeightRate = 0.247f;
    public float tipsTopMargin = 120;
    public int tipsFontColor = Color.BLACK;
    public float tipsFontSize = Utils.dp2px(20);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 15923491)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 15923491);
            return;
        }
        // init clip path and rect here
        mClipRectBig = new RectF(0, 0, cameraSurfacePreview.getWidth(), cameraSurfacePreview.getHeight());
        mClipPath = new Path();
        // Uses the preview size at creation time.
        mClipPath.addCircle(cameraSurfacePreview.getWidth() / 2.0f, viewFinderTopMarginRate * cameraSurfacePreview.getHeight() + viewFinderRadiusRate * cameraSurfacePreview.getWidth(), viewFinderRadiusRate * cameraSurfacePreview.getWidth(), Path.Direction.CW);
    }
    /**
     * Empty, so size changes after creation rebuild neither the clip nor the ring geometry.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void drawMask(Canvas canvas) {
        // 挖外界，填充背景色，画圆，和表示进度的圆弧
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4559471)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4559471);
            return;
        }
        // The outer save undoes the clips and the inner save undoes only the rotation. Both
        // restores at the end must stay paired with them.
        canvas.save();
        // 圆形取景框
        canvas.clipRect(mClipRectBig);
        // DIFFERENCE removes the circle from the clip, so the fill below covers only the area
        // outside the viewfinder and leaves the circle unpainted.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, cameraSurfacePreview.getWidth(), cameraSurfacePreview.getHeight(), mPaint);
        if (mSweepGradient == null) {
            // Built once from gradientColors, so later changes to that array do not reach the
            // ring.
            mSweepGradient = new SweepGradient(cameraSurfacePreview.getWidth() / 2.0f, viewFinderTopMarginRate * cameraSurfacePreview.getHeight() + viewFinderRadiusRate * cameraSurfacePreview.getWidth(), gradientColors, null);
        }
        if (mRectF == null) {
            float offset = OFFSET;
            // Circle bounds grown by OFFSET on each side. For a 1000x2000 preview: left
            // 500-439-20=41, top 360-20=340, right 959, bottom 360+878+20=1258.
            mRectF = new RectF(cameraSurfacePreview.getWidth() / 2.0f - viewFinderRadiusRate * cameraSurfacePreview.getWidth() - offset, viewFinderTopMarginRate * cameraSurfacePreview.getHeight() - offset, cameraSurfacePreview.getWidth() / 2.0f + viewFinderRadiusRate * cameraSurfacePreview.getWidth() + offset, viewFinderTopMarginRate * cameraSurfacePreview.getHeight() + viewFinderRadiusRate * cameraSurfacePreview.getWidth() * 2.0f + offset);
        }
        // start to color display
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(FACE_ANIMATION_STROKE_WIDTH);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(null);
        canvas.save();
        // Rotating 90 degrees clockwise about the circle centre moves angle 0 from three o'clock
        // to six o'clock. Both arcs therefore start at the bottom of the ring and grow clockwise.
        canvas.rotate(90f, cameraSurfacePreview.getWidth() / 2.0f, viewFinderTopMarginRate * cameraSurfacePreview.getHeight() + viewFinderRadiusRate * cameraSurfacePreview.getWidth());
        mPaint.setColor(0x55000000);
        mPaint.setShader(null);
        // The track is a fixed 330 degree arc in translucent black, leaving a 30 degree gap. 330
        // is also the sweep set after the success animation.
        canvas.drawArc(mRectF, 0, 330, false, mPaint);
        // With a shader set, the paint colour only contributes its alpha, so opaque black draws
        // the gradient at full opacity.
        mPaint.setColor(Color.BLACK);
        mPaint.setShader(mSweepGradient);
        canvas.drawArc(mRectF, 0, sweepAngle, false, mPaint);
        canvas.restore();
        canvas.restore();
        // Clearing the shader keeps the next background fill a plain colour, because that fill
        // does not reset the shader itself.
        mPaint.setShader(null);
    }

    @Override
    public void setTargetAngle(final float targetAngle, ValueAnimator.AnimatorUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{targetAngle, listener}, this, changeQuickRedirect, 5957165)) {
            PatchProxy.accessDispatch(new Object[]{targetAngle, listener}, this, changeQuickRedirect, 5957165);
            return;
        }
        // A request that arrives while any animation runs, the success animation included, is
        // dropped, not queued.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            return;
        }
        // Starts from the current sweepAngle and runs for 200 ms. sweepAngle is written only on
        // end or cancel, so per-frame values go only to the supplied listener.
        mValueAnimator  = ValueAnimator.ofFloat(sweepAngle, targetAngle);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(200);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sweepAngle = targetAngle;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling also lands on the target, so when startFaceDetectSuccessAnimation
                // cancels this animator, sweepAngle still ends at the requested angle.
                sweepAngle = targetAngle;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mValueAnimator.addUpdateListener(listener);
        mValueAnimator.start();
    }

    @Override
    public void startFaceDetectSuccessAnimation(float from, float to, long dur, Animator.AnimatorListener finalListener, ValueAnimator.AnimatorUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{from, to, dur, finalListener, listener}, this, changeQuickRedirect, 4857020)) {
            PatchProxy.accessDispatch(new Object[]{from, to, dur, finalListener, listener}, this, changeQuickRedirect, 4857020);
            return;
        }
        // Unlike setTargetAngle, this cancels a running animation instead of giving way to it.
        if (null != mValueAnimator && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mValueAnimator  = ValueAnimator.ofFloat(from, to);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.setDuration(dur);
        // With a repeat count of 0 the animation plays once, so REVERSE has no visible effect.
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setRepeatCount(0);
        mValueAnimator.addUpdateListener(listener);
        mValueAnimator.start();
        // finalListener is added before the internal listener below, so it is notified of the end
        // first, before sweepAngle becomes 330.
        mValueAnimator.addListener(finalListener);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches the caller's update listener from this animator. The 330 sweep then
                // matches the track length, so the ring appears closed on the forced redraw.
                stopFaceDetectAnimation();
                sweepAngle = 330f;
                cameraSurfacePreview.invalidate();
                isStartAnimation.set(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void configFapButton(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 6962586)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 6962586);
            return;
        }
        doConfigFaqButton(listener);
    }

    @Override
    public int getTipsTextColor() {
        return tipsFontColor;
    }

    @Override
    public float getTipsFontSize() {
        return tipsFontSize;
    }
    /**
     * Uses mValueAnimator without a null check; its only caller here is the success animator's end
     * callback, where that animator is set.
     */
    private void stopFaceDetectAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14211889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14211889);
            return;
        }
        mValueAnimator.cancel();
        mValueAnimator.removeAllUpdateListeners();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * saveOriginColor and resetOriginalColor bracket a temporary change made through
     * setBackgroundColor, which appears on the next drawMask.
     */
    @Override
    public void saveOriginColor() {
        this.mOriginalColor = backgroundColor;
    }

    @Override
    public void resetOriginalColor() {
        this.backgroundColor = mOriginalColor;
    }
}
