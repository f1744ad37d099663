/*
 * onDraw gets a Rect from cameraManager.e() and fills the four bands around it with the mask
 * paint. While not stopped, it posts a redraw of that rectangle every 80 ms. Nothing is drawn
 * until setCameraManager is called, nor while e() returns null.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * Darkens the preview outside the camera's framing rectangle, redrawn while the scan runs.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 80L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private boolean stopped;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.e();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        canvas.drawRect(0, 0, width, frame.top, paint);
        // Right and bottom of frame count as inclusive, hence +1: the side bands cover rows top to
        // bottom, the right band starts past right, and the rectangle with its edges stays
        // unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (!stopped) {
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /** Stops the redrawing. */
    public void a() {
        // Takes effect at the next onDraw: a redraw already posted still runs once but posts no
        // further one.
        stopped = true;
    }

    /** Draws the viewfinder again and keeps redrawing it. */
    public void b() {
        stopped = false;
        invalidate();
    }
}
