/*
 * Pinch zoom for an image. init creates a scale detector whose listener multiplies a running
 * scale, keeps it between 1 and MAX_SCALE, and applies the change to the image matrix around the
 * pinch focus. Once init has run, onTouchEvent hands every event to that detector, and a return to
 * scale 1 restores FIT_CENTER.
 */
package com.sankuai.common.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a pinch, between its fitted size and MAX_SCALE times that. The
 * callback hears when a pinch begins, so the owner can show this view in place of its cover.
 */
public class PhotoView extends AppCompatImageView {

    public interface IPhotoViewAndCover {
        void showPhotoView();
    }

    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector scaleDetector;
    private IPhotoViewAndCover photoViewAndCover;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns pinch zooming on.
     */
    public void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (photoViewAndCover != null) {
                    photoViewAndCover.showPhotoView();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 2.5 a factor of 1.5 would give 3.75, which is clamped to 3, so
                // the factor applied is 3 / 2.5 = 1.2 and the matrix stays in step with scale.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                if (scale == 1f) {
                    // FIT_CENTER replaces the built-up matrix, so the next zoom starts again from
                    // the fitted image.
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                // Copied before the switch to MATRIX, so scaling starts from where the image is
                // drawn now.
                Matrix matrix = new Matrix(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setIPhotoViewAndCover(IPhotoViewAndCover photoViewAndCover) {
        this.photoViewAndCover = photoViewAndCover;
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Every event is consumed and super is skipped, so the view's own click handling does not
        // run once zooming is on.
        return true;
    }
}
