/*
 * A button that, while busy, hides its label, opens a translucent blocking dialog and draws an
 * animated white ring over a snapshot of itself. showProgress captures the blank button into
 * snapshot, sets running, and starts progressAnimator. Each animator frame updates the shared
 * alpha and scale fields and requests a redraw. onDraw then builds the buffers on first use and
 * composes snapshot plus ring into bufferBitmap before drawing it. hideProgress (also called when
 * the dialog is cancelled or the view detaches) stops the animator, closes the dialog and restores
 * the saved text.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.animation.PathAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带进度的按钮。
 */
public class ProgressButton extends Button {

    /**
     * Checked by PatchProxy at the top of each method here; when it supplies a replacement for a
     * method, that replacement runs through accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 进度框对象
     */
    private Dialog loadingDialog;
    /**
     * 旋转小环的动画类
     */
    private PathAnimation ringAnimation;
    /**
     * 控制缩放大小的动画类
     */
    private ValueAnimator progressAnimator;
    /**
     * 带缩放绘制的画布
     */
    private Canvas bufferCanvas;
    /**
     * 带缩放绘制的bitmap，旋转的小环会绘制到这个bitmap
     */
    private Bitmap bufferBitmap;
    private Paint paint;
    /**
     * 小环沿其绘制的圆形路径
     */
    private Path circlePath;
    /**
     * 重复执行进度动画的次数
     */
    private int repeatCount;
    /**
     * 当前缩放比例
     */
    private float scale;
    /**
     * 当前小环透明度
     */
    private int alpha;
    /**
     * 原始的按钮文字
     */
    private CharSequence originalText;
    /**
     * 按钮是否处于进度显示
     */
    private boolean running;
    /**
     * 按钮原始视图快照
     */
    private Bitmap snapshot;

    /**
     * Defaults leave the ring fully opaque at full size. repeatCount starts at 1 so the next
     * progress run is treated as its first cycle.
     */
    public ProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        scale = 1.0f;
        alpha = 255;
        repeatCount = 1;
    }

    @Override
    public void onAttachedToWindow() {
        // Animators and the paint are rebuilt on every attach, so a button that is detached and
        // re-attached gets fresh objects.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2716, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2716, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // One cycle is 1240 ms and repeats until hideProgress cancels it. Its only job is to drive
        // updateFrame; the 0..1 animated value itself is never read.
        progressAnimator.setDuration(1240L);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(animation -> updateFrame(animation));
        progressAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            // Counting repeats is how updateFrame tells the first cycle (repeatCount == 1) from
            // later ones. showLoading resets the count to 1 on each new run.
            @Override
            public final void onAnimationRepeat(Animator animator) {
                if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, 2696, new Class[]{Animator.class}, Void.TYPE)) {
                    ProgressButton.this.repeatCount = ProgressButton.this.repeatCount + 1;
                } else {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, 2696, new Class[]{Animator.class}, Void.TYPE);
                }
            }
        });
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 更新旋转小环的动画变换，透明度和缩放的变换仅出现在第一个进度循环
     */
    private void updateFrame(ValueAnimator valueAnimator) {
        if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, patchRedirect, false, 2727, new Class[]{ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, patchRedirect, false, 2727, new Class[]{ValueAnimator.class}, Void.TYPE);
            return;
        }
        // The fade and zoom are timed from the current cycle's play time, and only while
        // repeatCount is still 1; every later cycle draws at alpha 255 and scale 1.
        long currentPlayTime = valueAnimator.getCurrentPlayTime();
        if (repeatCount != 1 || ((float) currentPlayTime) >= 200.0f) {
            alpha = 255;
        } else {
            // Linear fade over the first 200 ms, e.g. at 100 ms alpha = 100/200*255 = 127.
            alpha = (int) ((((float) currentPlayTime) / 200.0f) * 255.0f);
        }
        if (repeatCount != 1 || ((float) currentPlayTime) >= 370.0f) {
            scale = 1.0f;
        } else {
            // Zoom from 0.2 to 1.0 over the first 370 ms, e.g. at 185 ms scale = 0.8*0.5 + 0.2 =
            // 0.6.
            scale = (0.8f * (((float) currentPlayTime) / 370.0f)) + 0.2f;
        }
        // postInvalidate can be called from any thread, and onDraw applies the new alpha and
        // scale.
        postInvalidate();
    }

    /**
     * 制造buffer对象用于缩放绘制
     */
    private void prepareBuffers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2717, new Class[0], Void.TYPE);
        } else if (bufferBitmap == null) {
            // The buffer is sized to the view on the first running draw and stays that size until
            // releaseBuffers clears it on detach.
            bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas();
            bufferCanvas.setBitmap(bufferBitmap);
            circlePath = new Path();
            // The ring is centred in the buffer with radius halfHeight*56/72 - 4; for a 144 px
            // tall button that is 72*56/72 - 4 = 52 px.
            circlePath.addCircle((float) (bufferBitmap.getWidth() / 2), (float) (bufferBitmap.getHeight() / 2), (((((float) bufferBitmap.getHeight()) / 2.0f) * 56.0f) / 72.0f) - 4.0f, Path.Direction.CCW);
            ringAnimation = new PathAnimation(circlePath) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void configure() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2738, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2738, new Class[0], Void.TYPE);
                        return;
                    }
                    // Keyframe times below share the unit of getDuration (1500), and each track's
                    // values pair with its times in order.
                    getPaint().setColor(Color.WHITE);
                    getPaint().setStrokeWidth(4.0f);
                    getStartTrack().setTimes(0);
                    getStartTrack().setValues(0.7f);
                    // The length track holds 0.3 for the first 200, grows to 0.68 by 780, holds
                    // until 1000, and shrinks back to 0.3 at 1500.
                    getLengthTrack().setTimes(0, 200, 780, 1000, 1500);
                    getLengthTrack().setValues(0.3f, 0.3f, 0.68f, 0.68f, 0.3f);
                    getOffsetTrack().setTimes(0);
                    // The ring turns through 720 degrees in each 1500-long run.
                    getRotationTrack().setTimes(0, 1500);
                    getRotationTrack().setValues(0.0f, 720.0f);
                }

                @Override
                public final int getDuration() {
                    return 1500;
                }
            };
            // The ring runs on its own clock, independent of progressAnimator's 1240 ms cycle; it
            // is started here at creation and restarted by each later showLoading.
            ringAnimation.setRepeatCount(-1);
            ringAnimation.start();
        }
    }

    public final void showProgress() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2718, new Class[0], Void.TYPE)) {
            showLoading();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2718, new Class[0], Void.TYPE);
        }
    }

    private void showLoading() {
        if (!PatchProxy.isSupport(new Object[]{(byte) 1}, this, patchRedirect, false, 2719, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // The running guard makes repeat calls harmless, so a second call does not open a
            // second dialog or overwrite originalText with the empty label.
            if (!running) {
                repeatCount = 1;
                originalText = getText();
                // The text is cleared before the drawing cache is read, so the captured snapshot
                // shows the button without its label.
                setText("");
                setEnabled(true);
                showLoadingDialog();
                setDrawingCacheEnabled(true);
                snapshot = getDrawingCache();
                running = true;
                // ringAnimation is null until the first running draw has built the buffers. On
                // that first run, prepareBuffers starts it instead.
                if (ringAnimation != null) {
                    ringAnimation.start();
                }
                if (progressAnimator != null) {
                    progressAnimator.start();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, patchRedirect, false, 2719, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2720, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2720, new Class[0], Void.TYPE);
            return;
        }
        // Clearing running first makes the next onDraw skip the ring. The final postInvalidate
        // then repaints the plain button with its restored text.
        running = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        dismissLoadingDialog();
        // originalText is whatever was saved by the last showLoading. onDetachedFromWindow only
        // calls this while running, so that text has been set.
        setText(originalText);
        postInvalidate();
    }

    public final boolean isRunning() {
        return running;
    }

    private void releaseBuffers() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2721, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2721, new Class[0], Void.TYPE);
            return;
        }
        if (bufferCanvas != null) {
            bufferCanvas = null;
        }
        // bufferBitmap becomes null here, so a later running draw rebuilds the bitmap, canvas,
        // circle path and ring animation.
        if (bufferBitmap != null && !bufferBitmap.isRecycled()) {
            bufferBitmap.recycle();
            bufferBitmap = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2722, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2722, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Hiding first dismisses the dialog and restores the label before the buffers are
        // released.
        if (running) {
            hideProgress();
        }
        releaseBuffers();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 2723, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 2723, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        if (running) {
            prepareBuffers();
            // Redrawing the snapshot each frame covers the previous frame's ring in the reused
            // buffer, then the ring is drawn on top.
            if (snapshot != null && !snapshot.isRecycled()) {
                bufferCanvas.drawBitmap(snapshot, 0.0f, 0.0f, (Paint)null);
            }
            ringAnimation.getPaint().setAlpha(alpha);
            bufferCanvas.save();
            // Scaling about the buffer centre makes the first-cycle zoom grow the ring in place
            // instead of from the top-left corner.
            bufferCanvas.scale(scale, scale, ((float) bufferCanvas.getWidth()) / 2.0f, ((float) bufferCanvas.getHeight()) / 2.0f);
            ringAnimation.draw(bufferCanvas);
            // The second draw, rotated 180 degrees about the centre, adds a copy of the arc on the
            // opposite side of the circle.
            bufferCanvas.rotate(180.0f, ((float) bufferCanvas.getWidth()) / 2.0f, ((float) bufferCanvas.getHeight()) / 2.0f);
            ringAnimation.draw(bufferCanvas);
            bufferCanvas.restore();
            // The finished buffer is drawn at the origin, over what super.onDraw has already
            // painted.
            canvas.drawBitmap(bufferBitmap, 0.0f, 0.0f, (Paint)null);
        }
    }

    private void showLoadingDialog() {
        if (!PatchProxy.isSupport(new Object[]{(byte) 1}, this, patchRedirect, false, 2724, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            loadingDialog = new Dialog(getContext(), R.style.paycommon__translucent_dialog);
            // Touches outside do not dismiss the dialog, but cancelling it (for example with the
            // back key) ends the progress through onDialogCancelled.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(dialog -> onDialogCancelled(dialog));
            loadingDialog.show();
        } else {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, patchRedirect, false, 2724, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, patchRedirect, false, 2726, new Class[]{DialogInterface.class}, Void.TYPE)) {
            hideProgress();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, patchRedirect, false, 2726, new Class[]{DialogInterface.class}, Void.TYPE);
        }
    }

    private void dismissLoadingDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2725, new Class[0], Void.TYPE)) {
            // A new dialog is created on each showLoading, so only the latest one is tracked here.
            // The isShowing check makes a second hideProgress a no-op for the dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2725, new Class[0], Void.TYPE);
        }
    }
}
