/*
 * Shows a camera's preview in a SurfaceView of the given width and draws a green outline over it
 * from the public rect fields. The camera gets the surface's holder only once the surface is
 * created. When drawing, the view itself reads only rectX0..rectY1; the counters and bestFrame are
 * held for other code to read and write.
 */
package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The camera's preview, turned upright, with the card found in the last frame outlined (its
 * corners in frame coordinates, rectX0..rectY1), and the scan's frame counts and sharpest frame.
 */
public class CameraPreviewView extends FrameLayout implements SurfaceHolder.Callback {
    public int frameCount;
    public int detectedFrameCount;
    public int rectX0;
    public int rectX1;
    public int rectY0;
    public int rectY1;
    public byte[] bestFrame;
    public int bestGradThres;
    public int bestFrameIndex;
    private final Camera camera;
    private final Paint paint = new Paint();

    public CameraPreviewView(Context context, Camera camera, int width) {
        super(context);
        this.camera = camera;
        setWillNotDraw(false);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Fields start at zero, so nothing is outlined until a rectangle with positive width and
        // height has been set.
        if (rectX1 <= rectX0 || rectY1 <= rectY0) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        // The frame is landscape and shown turned by 90 degrees: its y runs right to left.
        float scaleX = (float) getWidth() / size.height;
        float scaleY = (float) getHeight() / size.width;
        // Frame x maps to screen y and frame y to screen x measured from the right. Example:
        // preview 1280x720 on a 720x1280 view gives both scales 1, and x0=100, x1=500, y0=200,
        // y1=400 draws left 320, top 100, right 520, bottom 500.
        canvas.drawRect((size.height - rectY1) * scaleX, rectX0 * scaleY, (size.height - rectY0) * scaleX, rectX1 * scaleY, paint);
    }
}
