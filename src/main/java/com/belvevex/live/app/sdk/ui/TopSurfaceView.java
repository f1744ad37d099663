/*
 * Draws short-lived overlays on a translucent surface from its own thread. One overlay is a head
 * image masked to a circle while openGuardHeadShow is set. The other is a sliding banner of a body
 * image, one or two head images and the room name while animating is set. surfaceCreated sizes the
 * view and starts the thread, which repeatedly calls advanceAnimation then drawFrame and sleeps to
 * hold about 20 ms per frame. When neither overlay is on, drawFrame clears the surface and waits
 * on the view's monitor until setOpenGuardHeadShow or surfaceDestroyed notifies it.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvevex.live.R;
import com.belvevex.live.common.image.BitmapLoader;
import com.belvevex.live.common.util.ScreenUtils;

public class TopSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Canvas canvas;
    private SurfaceHolder holder = getHolder();
    // 标记循环是否进行的标志
    private volatile boolean running;
    // 线程
    private Thread thread;
    private float viewWidth;
    private Paint fillPaint;
    private Paint namePaint;
    private Matrix bodyMatrix = new Matrix();
    private Matrix leftMatrix = new Matrix();
    private Matrix rightMatrix = new Matrix();

    /**
     * DST_IN keeps destination pixels only where the source is opaque; getGuardCircleHead uses it
     * to cut defaultHead to the shape of recommendHead's alpha.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private float touchX = 10;
    private float touchY = 10;

    private boolean openGuardHeadShow = false;

    private boolean animating = false;

    private int animState = 0;

    /**
     * offsetX limits for the two moving states of advanceAnimation: state 1 stops once offsetX
     * reaches phaseOneEnd, and state 3 ends once it passes phaseThreeEnd.
     */
    private int phaseOneEnd;
    private int phaseThreeEnd;
    private float viewHeight;

    private float headWidth = 100;
    private float headHeight = 100;
    private float circleWidth = 80;
    private float circleHeight = 80;
    private Matrix headMatrix = new Matrix();
    private int offsetX;
    private int offsetY = 0;
    private String roomName = "";
    private int animType = 1;
    /**
     * Ratio of the view width to a 720-pixel design width, set in updateSize; a 1080-pixel-wide
     * view gives 1.5, so the name text is 45 and the heads are 150.
     */
    private float scale = 1;
    private float positionRatio = 0.7f;
    private Bitmap defaultHead;
    private Bitmap recommendHead;
    private Bitmap leftHead;
    private Bitmap rightHead;
    private Bitmap bodyImage;
    /**
     * Pixels added to offsetX on each frame in animation states 1 and 3.
     */
    private int moveStep;

    public TopSurfaceView(Context context) {
        super(context);
        holder.addCallback(this);
        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setTextSize(40);

        namePaint = new Paint();
        namePaint.setAntiAlias(true);
        // scale is still 1 here, so the text size is 30 until updateSize runs in surfaceCreated.
        namePaint.setTextSize(30 * scale);
        namePaint.setColor(Color.WHITE);

        defaultHead = BitmapLoader.getInstance().load(getContext(), R.drawable.qiju_li_default_head_guard);
        recommendHead = BitmapLoader.getInstance().load(getContext(), R.drawable.qiju_recommend_head_model);
        leftHead = BitmapLoader.getInstance().load(getContext(), R.drawable.qiju_li_default_head_guard);
        rightHead = BitmapLoader.getInstance().load(getContext(), R.drawable.qiju_li_default_head_guard);
        bodyImage = BitmapLoader.getInstance().load(getContext(), R.drawable.qiju_li_supergift_head_bg1);

        // The mask rectangle and the offscreen buffer match recommendHead's size, so defaultHead
        // is stretched onto exactly the mask's pixels; both are built once and reused every frame.
        headRect = new Rect(0, 0, recommendHead.getWidth(), recommendHead.getHeight());
        circleBuffer = Bitmap.createBitmap(recommendHead.getWidth(), recommendHead.getHeight(), Bitmap.Config.ARGB_8888);

        // The translucent format lets the cleared, transparent areas show the views behind the
        // surface.
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Reads the laid-out size, so it runs from surfaceCreated; a zero width would make scale and
     * every scaled size zero.
     */
    private void updateSize() {
        viewWidth = getWidth();
        scale = viewWidth / 720;
        viewHeight = getHeight();
        namePaint.setTextSize(30 * scale);
        headWidth = headHeight = 100 * scale;
        circleWidth = circleHeight = 80 * scale;
    }

    /**
     * Steps the slide: states 0 and 2 hold offsetX, state 1 moves until offsetX reaches
     * phaseOneEnd and switches to 2, and state 3 moves until offsetX passes phaseThreeEnd and ends
     * the animation. With moveStep 10, offsetX 0 and phaseOneEnd 35, the fourth frame reaches 40
     * and enters state 2, keeping the overshoot.
     */
    private void advanceAnimation() {
        if (animating) {
            switch (animState) {
                case 0:
                    break;
                case 1:
                    offsetX += moveStep;
                    if (offsetX >= phaseOneEnd) {
                        animState = 2;
                        return;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    offsetX += moveStep;
                    if (offsetX > phaseThreeEnd) {
                        animState = 0;
                        animating = false;
                        return;
                    }
                    break;
            }
        } else {
            // Any leftover state is dropped once animating is false.
            animState = 0;
        }
    }

    /**
     * Synchronized so that wait() can release the monitor and so that setOpenGuardHeadShow and
     * surfaceDestroyed can notify the waiting thread.
     */
    private synchronized void drawFrame() {
        try {
            // Idle path: posts one cleared frame, then blocks until notified; after waking it
            // falls through and draws with the current flags.
            if (!openGuardHeadShow && !animating) {
                canvas = holder.lockCanvas();
                if (null != canvas) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(canvas);
                }
                wait();
            }

            // If lockCanvas returns null, the next call throws and the catch skips the frame;
            // every frame is cleared first, so nothing from the previous one remains.
            canvas = holder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.save();
            if (openGuardHeadShow) {
                float x = getWidth() / 2 - recommendHead.getWidth() / 2;
                // The vertical position is the view height minus 1.7 screen heights, times 0.365,
                // plus offsetY; with height 1000 and screen height 500 that is (1000 - 850) *
                // 0.365 = 54.75 plus offsetY. Some device models use other factors.
                float y = (getHeight() - ScreenUtils.getScreenSize(getContext()).y * 1.7f) * 0.365f + offsetY;
                if (Build.MODEL.contains("OPPO") || Build.MODEL.contains("Redmi Note 3")) {
                    y = (getHeight() - ScreenUtils.getScreenSize(getContext()).y * 1.7f) * 0.372f + offsetY;
                }
                // The reset drops the last frame's transform so translations do not add up;
                // postTranslate then applies after any scale set below.
                headMatrix.reset();
                if (Build.MODEL.contains("Le X620")) {
                    y = offsetY + (getHeight() - ScreenUtils.getScreenSize(getContext()).y * 1.7f) * 0.375f;
                    x = getWidth() / 2 - recommendHead.getWidth() / 2 - 10;
                    headMatrix.setScale(1.4f, 1.4f);
                }
                headMatrix.postTranslate(x, y);
                canvas.drawBitmap(getGuardCircleHead(), headMatrix, null);
            }

            if (animating) {
                float left = 0;
                float top = 0;
                float headLeft = 0;
                float headTop = 0;

                // The body is centred vertically on positionRatio of the view height, 70% by
                // default; heads and text are placed at fractions of the body image size, measured
                // from offsetX.
                float bodyY = getHeight() * positionRatio - bodyImage.getHeight() / 2;
                float textX = offsetX + bodyImage.getWidth() * 0.40f;
                float textY = bodyY + bodyImage.getHeight() * 0.62f;

                bodyMatrix.setTranslate(offsetX, bodyY);

                // Type 1 draws one head; type 2 moves that head, adds a second one and shifts the
                // text right and down.
                switch (animType) {
                    case 1:
                        headLeft = bodyImage.getWidth() * 0.06f;
                        headTop = bodyImage.getHeight() * 0.21f;
                        textY = bodyY + bodyImage.getHeight() * 0.62f;
                        break;
                    case 2:
                        headLeft = bodyImage.getWidth() * 0.044f;
                        headTop = bodyImage.getHeight() * 0.245f;
                        left = bodyImage.getWidth() * 0.29f;
                        top = bodyImage.getHeight() * 0.35f;
                        textX = offsetX + bodyImage.getWidth() * 0.50f;
                        textY = bodyY + bodyImage.getHeight() * 0.65f;
                        break;
                }
                headLeft = offsetX + headLeft;
                left = offsetX + left;
                leftMatrix.setTranslate(headLeft, bodyY + headTop);
                rightMatrix.setTranslate(left, bodyY + top);
                if (Build.MODEL.contains("Le X620")) {
                    leftMatrix.preScale(0.88f, 0.88f);
                }
                // Heads are drawn before the body, so the body image is painted over them.
                canvas.drawBitmap(leftHead, leftMatrix, null);
                if (animType == 2)
                    canvas.drawBitmap(rightHead, rightMatrix, null);
                canvas.drawBitmap(bodyImage, bodyMatrix, null);
                // An empty roomName falls back to the default room name string.
                canvas.drawText(roomName.isEmpty() ? getResources().getString(R.string.qiju_li_room_default_name) : roomName
                        , textX
                        , textY
                        , namePaint);
            }

            canvas.restore();
        } catch (Exception e) {
        } finally {
            // Posts whatever canvas was locked, even when drawing threw, so the surface is not
            // left locked; exceptions, including an interrupt during wait, are swallowed by the
            // empty catch.
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    Rect headRect;
    Bitmap circleBuffer;

    /**
     * 用遮罩图把默认头像裁剪成圆形头像
     */
    private Bitmap getGuardCircleHead() {
        // Draws defaultHead stretched over the buffer, then recommendHead through DST_IN so only
        // the part under its opaque pixels stays. The shared buffer is returned, so each call
        // overwrites the previous result.
        fillPaint.setXfermode(xfermode);
        Canvas newCanvas = new Canvas(circleBuffer);
        newCanvas.drawBitmap(defaultHead, null, headRect, null);
        newCanvas.drawBitmap(recommendHead, 0, 0, fillPaint);
        return circleBuffer;
    }

    /**
     * Turns both overlays off; the draw thread then clears the surface and waits on its next pass.
     */
    public void reset() {
        openGuardHeadShow = false;
        animating = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        touchX = e.getX();
        touchY = e.getY();
        return true;
    }

    @Override
    public void run() {
        long start, diff;
        // Frame pacing: a frame that takes 7 ms is followed by a 13 ms sleep, and frames over 20
        // ms run back to back. An interrupt is printed, and the loop then re-checks running.
        while (running) {
            try {
                start = System.currentTimeMillis();
                advanceAnimation();
                drawFrame();
                diff = System.currentTimeMillis() - start;
                long sleep = 20;
                if (diff < sleep)
                    Thread.sleep(sleep - diff);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is read before the thread starts, so the first frame uses real dimensions.
        updateSize();
        thread = new Thread(this);
        running = true;
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Under the monitor, wakes a thread waiting in drawFrame and clears running, so the loop
        // exits after its current pass.
        synchronized (this) {
            notify();
            running = false;
        }
        // The interrupt cuts a sleep short, and join blocks until the thread ends, so no drawing
        // happens after the surface is gone. An interrupt of this calling thread is restored
        // rather than lost.
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * The monitor is held, so the notified draw thread cannot resume until the new flag is stored;
     * the order of notify and assignment does not matter.
     */
    public synchronized void setOpenGuardHeadShow(boolean openGuardHeadShow) {
        notify();
        this.openGuardHeadShow = openGuardHeadShow;
    }
}
