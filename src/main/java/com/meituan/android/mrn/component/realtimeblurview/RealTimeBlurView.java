/*
 * Paints a live, blurred copy of another view's TextureView content into a translucent SurfaceView
 * used as a React Native component. setBlurredViewId locates the source view and its first
 * TextureView. Surface callbacks, setFrameTime and resume then schedule drawBlurFrame on a private
 * single-thread scheduler, which crops the region under this view, shrinks it by downsampleFactor,
 * blurs it with a RenderScript intrinsic, scales it back onto the locked surface canvas and adds
 * overlayColor. surfaceReady, shared between the UI and scheduler threads, limits drawing to the
 * surface's lifetime, and the first draw attempt sends one BLUR_READY event. destroy must be the
 * last call, as it shuts the scheduler down.
 */
package com.meituan.android.mrn.component.realtimeblurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 使用SurfaceView实现对一个view的实时模糊效果，模糊采用RenderScript
 */
public final class RealTimeBlurView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "RealTimeBlurView";

    /** 待模糊的View */
    public View blurredView;
    /** 模糊的数据源：blurredView中找到的TextureView */
    public TextureView blurredTextureView;

    /**
     * Created once in initRenderScript; drawBlurFrame treats a null value as not ready and skips
     * the frame, which is the state after destroy.
     */
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    /** 模糊的绘制相关的字段 */
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    /** 绘制前对截图缩小的倍数 */
    public int downsampleFactor;
    /** blurView的涂抹层颜色 */
    public int overlayColor;
    /** 绘制的时间间隔ms. */
    public int frameTime;
    public ReactContext reactContext;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed on the UI thread, and read by
     * drawBlurFrame on the scheduler thread, hence atomic.
     */
    public AtomicBoolean surfaceReady;
    /**
     * Makes BLUR_READY a one-shot event; only drawBlurFrame reads and writes it, on the scheduler
     * thread.
     */
    public boolean readyNotified;

    /**
     * The one task submitted for both one-off and periodic frames, so every draw runs on the
     * single scheduler thread and frames never overlap.
     */
    public Runnable frameRunnable;

    public ScheduledExecutorService scheduler;
    /**
     * Handle of the periodic task; null means no periodic drawing is scheduled, which
     * surfaceCreated checks before starting one.
     */
    public ScheduledFuture<?> frameTask;
    /**
     * Scratch bitmap for one frame, recycled and cleared at the end of each drawBlurFrame.
     */
    public Bitmap blurBitmap;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the draw task, scheduler and RenderScript before registering the surface callback, so
     * they exist when surfaceCreated fires. downsampleFactor stays 0 until its setter runs, and it
     * must be set before the first frame because the scaled size divides by it.
     */
    private RealTimeBlurView(ThemedReactContext context, AttributeSet attrs) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 830826)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 830826);
            return;
        }
        surfaceReady = new AtomicBoolean(false);
        readyNotified = false;
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                RealTimeBlurView.this.drawBlurFrame();
            }
        };
        // 使用单独的线程执行绘制
        scheduler = Jarvis.newSingleThreadScheduledExecutor("BlurViewThread");
        reactContext = context;
        initRenderScript(context);
        // 背景设置透明
        setBackgroundColor(Color.TRANSPARENT);
        // 获得SurfaceHolder
        surfaceHolder = getHolder();
        // 设置Surface的状态监听
        surfaceHolder.addCallback(this);
        // 将Surface设置为半透明格式
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    public RealTimeBlurView(ThemedReactContext context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2665318)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2665318);
            return;
        }
    }

    public final void setBlurredViewId(int viewId) {
        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, 9034332)) {
            PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, 9034332);
            return;
        }
        // -1 is ignored and the current source stays in place.
        if (viewId != -1) {
            View rootView = getRootView();
            if (rootView != null) {
                // 如果根目录getRootView()下有参数viewId对应的view，则取出
                blurredView = rootView.findViewById(viewId);
                if (blurredView == null) {
                    // 如果没有找到，取id为content的view
                    blurredView = rootView.findViewById(android.R.id.content);
                }
            }
            // This also runs when getRootView returned null, in which case the previous
            // blurredView is searched again; a null result is retried on each frame by
            // drawBlurFrame.
            blurredTextureView = findTextureView(blurredView);
        }
    }

    private void drawBlurFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4714114)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4714114);
            return;
        }
        // Skips drawing after destroy has nulled renderScript, or before any source has been set.
        if (renderScript == null || blurredView == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // A view that has not been laid out has zero size; skipping also keeps the later scale
        // factors from dividing by zero.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The TextureView may appear after setBlurredViewId, so a missing one is searched for
        // again on each frame until it is found.
        if (blurredTextureView == null) {
            blurredTextureView = findTextureView(blurredView);
            if (blurredTextureView == null) {
                return;
            }
            // 找到了blurredTextureView，把自己的显示出来
            post(() -> {
                // Runs on the UI thread through post, since visibility must change there; it
                // undoes the INVISIBLE that surfaceCreated set while no source existed.
                if (getVisibility() == INVISIBLE) {
                    setVisibility(VISIBLE);
                }
            });
        }
        // surface没有准备好
        if (!surfaceReady.get()) {
            com.facebook.common.logging.FLog.e(TAG, "surface not created");
            return;
        }
        try {
            com.facebook.common.logging.FLog.e(TAG, "lockCanvas");
            // 获取画布
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface cannot be locked; the frame is dropped and
            // the finally block still runs.
            if (canvas == null) {
                return;
            }
            //计算缩小后的size
            int scaledWidth = width / downsampleFactor + 1;
            // A 1080x1920 view with downsampleFactor 8 gives 136x241; the +1 keeps each side at
            // least 1 even when the view is smaller than the factor.
            int scaledHeight = height / downsampleFactor + 1;
            // 记录本view在blurredView中的偏移
            Rect rect = new Rect();
            // rect starts at (0,0) and is shifted to this view's position inside blurredView,
            // which gives the crop origin. If this view is not inside blurredView, the exception
            // is logged and the crop starts at (0,0).
            if (blurredView instanceof ViewGroup) {
                try {
                    // 本view不是blurredView的子孙时会抛出异常
                    ((ViewGroup) blurredView).offsetDescendantRectToMyCoords(this, rect);
                } catch (IllegalArgumentException e) {
                    com.facebook.common.logging.FLog.e(TAG, e.getMessage());
                }
            }
            // getBitmap copies the TextureView's current frame at its own size; null means no
            // content is available yet.
            blurBitmap = blurredTextureView.getBitmap();
            if (blurBitmap == null) {
                com.facebook.common.logging.FLog.e(TAG, "getBitmap from TextureView fail");
                return;
            }
            //对Bitmap进行缩放
            Matrix matrix = new Matrix();
            // In the example, scaleX = 136/1080 ≈ 0.126 and scaleY = 241/1920 ≈ 0.126, so the
            // width x height crop at rect.left, rect.top comes out about 136x241.
            float scaleX = scaledWidth / (float) width;
            float scaleY = scaledHeight / (float) height;
            matrix.setScale(scaleX, scaleY);
            blurBitmap = Bitmap.createBitmap(blurBitmap, rect.left, rect.top, width, height, matrix, false);
            // 模糊化
            Allocation input = Allocation.createFromBitmap(renderScript, blurBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            // Below API 18 the blur step is skipped and logged, and the shrunken, unblurred bitmap
            // is drawn instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    // The pixels are copied into input, blurred into output, then copied back over
                    // blurBitmap; a failure is logged and leaves the unblurred pixels in place.
                    input.copyFrom(blurBitmap);
                    blurScript.setInput(input);
                    blurScript.forEach(output);
                    output.copyTo(blurBitmap);
                } catch (Exception e) {
                    com.facebook.common.logging.FLog.e(TAG, "ScriptIntrinsicBlur fail: " + e.getMessage());
                }
            } else {
                com.facebook.common.logging.FLog.e(TAG, "blur not supported: API level " + android.os.Build.VERSION.SDK_INT);
            }
            // The allocations are released on every frame, whatever the blur outcome; only
            // blurScript persists across frames.
            input.destroy();
            output.destroy();
            // 放大回原尺寸后绘制，并叠加涂抹层颜色
            canvas.scale((float) width / scaledWidth, (float) height / scaledHeight);
            canvas.drawBitmap(blurBitmap, 0, 0, null);
            // Drawn after the bitmap and over the full canvas, so a translucent colour tints the
            // blur and an opaque one hides it.
            canvas.drawColor(overlayColor);
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e(TAG, e.getMessage());
        } finally {
            com.facebook.common.logging.FLog.e(TAG, "unlockCanvasAndPost");
            // The finally block runs on every exit from the try, including the early returns, so a
            // locked canvas is posted back.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            // Fires on the first draw attempt that reaches lockCanvas, whether or not it painted
            // anything, and never again for this view.
            if (!readyNotified) {
                WritableMap map = Arguments.createMap();
                map.putBoolean("ready", true);
                sendEvent(BlurEvent2.BLUR_READY, map);
                readyNotified = true;
            }
            canvas = null;
            // The bitmap is recycled here rather than reused, so each frame gets new ones from
            // getBitmap and createBitmap.
            if (blurBitmap != null) {
                blurBitmap.recycle();
                blurBitmap = null;
            }
        }
    }

    public final void setBlurRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 8782542)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 8782542);
            return;
        }
        // ScriptIntrinsicBlur accepts radii above 0 up to 25 and throws otherwise; nothing here
        // clamps the value.
        blurScript.setRadius(radius);
    }

    public final void setDownsampleFactor(int factor) {
        if (PatchProxy.isSupport(new Object[]{factor}, this, changeQuickRedirect, 2152337)) {
            PatchProxy.accessDispatch(new Object[]{factor}, this, changeQuickRedirect, 2152337);
            return;
        }
        // A zero or negative factor would break the size division in drawBlurFrame, so it is
        // rejected here; a new value takes effect on the next frame.
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }
        if (downsampleFactor != factor) {
            downsampleFactor = factor;
        }
    }

    public final void setOverlayColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 1973306)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 1973306);
            return;
        }
        // The colour is read on the next frame only; setting it does not trigger a redraw.
        if (overlayColor != color) {
            overlayColor = color;
        }
    }

    private void cancelFrameTask(boolean surfaceDestroyed) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, 10285988)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, 10285988);
            return;
        }
        // cancel(false) lets a frame that is already running finish; clearing frameTask lets
        // surfaceCreated start a new periodic task.
        if (frameTask != null) {
            frameTask.cancel(false);
            frameTask = null;
        }
    }

    public final void setFrameTime(int frameTime) {
        if (PatchProxy.isSupport(new Object[]{frameTime}, this, changeQuickRedirect, 4136479)) {
            PatchProxy.accessDispatch(new Object[]{frameTime}, this, changeQuickRedirect, 4136479);
            return;
        }
        // A changed interval cancels the current periodic task and, if positive, starts one whose
        // first run comes one interval later. 0 or less leaves only the one-off draws from
        // surfaceCreated and resume. With a fixed delay, 16 means 16 ms from the end of one frame
        // to the start of the next.
        if (this.frameTime != frameTime) {
            this.frameTime = frameTime;
            cancelFrameTask(false);
            // 大于零的时候，才去起在后台刷新的线程
            if (frameTime > 0) {
                frameTask = scheduler.scheduleWithFixedDelay(frameRunnable, frameTime, frameTime, TimeUnit.MILLISECONDS);
            }
        }
    }

    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7715615)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7715615);
            return;
        }
        // Stops periodic drawing only; a later resume, surfaceCreated or changed setFrameTime
        // starts it again.
        cancelFrameTask(false);
    }

    public final void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6846061)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6846061);
            return;
        }
        // Cancelling first keeps two periodic tasks from running at once; the execute below draws
        // one frame immediately instead of after frameTime ms.
        cancelFrameTask(false);
        if (frameTime > 0) {
            frameTask = scheduler.scheduleWithFixedDelay(frameRunnable, frameTime, frameTime, TimeUnit.MILLISECONDS);
        }
        scheduler.execute(frameRunnable);
    }

    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1617415)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1617415);
            return;
        }
        com.facebook.common.logging.FLog.i(TAG, "destroy");
        // Removed first so later surface events cannot submit frames once the scheduler is shut
        // down.
        surfaceHolder.removeCallback(this);
        cancelFrameTask(false);
        if (scheduler.isShutdown()) {
            return;
        }
        // Queued behind any pending frame on the same thread, so RenderScript is torn down only
        // after frames already submitted have run. shutdown lets queued tasks finish but rejects
        // new ones, so no scheduling call may follow destroy.
        scheduler.execute(() -> {
            if (renderScript != null) {
                renderScript.destroy();
                renderScript = null;
            }
        });
        scheduler.shutdown();
    }

    /**
     * 向js层发送事件.
     */
    private void sendEvent(BlurEvent2 event2, WritableMap map) {
        if (PatchProxy.isSupport(new Object[]{event2, map}, this, changeQuickRedirect, 13459762)) {
            PatchProxy.accessDispatch(new Object[]{event2, map}, this, changeQuickRedirect, 13459762);
            return;
        }
        try {
            // getId is this view's React tag, so JavaScript receives the event on this component;
            // any failure is logged rather than thrown, so drawing goes on.
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(BlurEvent.create(getId(), event2, map));
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e(TAG, e.getMessage());
        }
    }

    private TextureView findTextureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12618369)) {
            return (TextureView) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12618369);
        }
        // Depth-first search in child order that returns the first TextureView, which may be view
        // itself; it returns null when there is none or when view is null.
        if (view == null) return null;
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                TextureView tv = findTextureView(viewGroup.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    private void initRenderScript(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3049499)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3049499);
            return;
        }
        // Only the first call creates the context; blurScript uses a 4-channel 8-bit element,
        // which matches the ARGB_8888 bitmaps that TextureView.getBitmap returns.
        if (null != renderScript) {
            return;
        }
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14653930)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14653930);
            return;
        }
        super.onAttachedToWindow();
        com.facebook.common.logging.FLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11965700)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11965700);
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 5913922)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 5913922);
            return;
        }
        // Marked ready before the immediate draw below, so that frame passes the surfaceReady
        // check.
        surfaceReady.set(true);
        // Hidden until a TextureView is found; drawBlurFrame then posts the switch back to
        // VISIBLE.
        if (blurredTextureView == null) {
            setVisibility(INVISIBLE);
        }
        com.facebook.common.logging.FLog.i(TAG, "surfaceCreated");
        // 创建的时候做更新
        if (frameTask == null) {
            // 大于零的时候，才去起在后台刷新的线程
            if (frameTime > 0) {
                frameTask = scheduler.scheduleWithFixedDelay(frameRunnable, frameTime, frameTime, TimeUnit.MILLISECONDS);
            }
        }
        // Runs whether or not a periodic task exists, giving the new surface one frame at once.
        scheduler.execute(frameRunnable);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 15956347)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 15956347);
            return;
        }
        // Size changes need no handling here, because drawBlurFrame reads getWidth and getHeight
        // on every frame.
        com.facebook.common.logging.FLog.i(TAG, "surfaceChanged");

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 9569716)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 9569716);
            return;
        }
        // Cleared first so a frame still queued on the scheduler returns before lockCanvas on a
        // dead surface; a new surfaceCreated restarts drawing.
        surfaceReady.set(false);
        // 销毁时，取消绘制
        cancelFrameTask(false);
        com.facebook.common.logging.FLog.i(TAG, "surfaceDestroyed");
    }
}
