/*
 * FrameLayout that reshapes its measured size to a target width-to-height ratio. Callers set
 * aspectRatio and resizeMode, and each setter requests layout only on a change. resizeMode can
 * also come from an XML attribute. onMeasure first measures normally. If the measured ratio
 * differs from the target by more than one percent, it changes one dimension according to the mode
 * and measures again with exact specs.
 */
package com.drarevel.android.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 按照长宽比渲染视图
 *
 */
public final class AspectRatioFrameLayout extends FrameLayout {


    /**
     * Source-only marker for mode ints; it has no members and no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }
    /**
     * Target width divided by height; zero or negative disables reshaping in onMeasure.
     */
    public float aspectRatio;

    @ResizeMode
    public int resizeMode;

    public AspectRatioFrameLayout(Context context){
        this(context,null);
    }

    public AspectRatioFrameLayout(Context context,AttributeSet attrs){
        super(context,attrs);
        // Mode 0 applies when no attributes are given or the attribute is absent.
        resizeMode =  0;
        if(null != attrs){
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.drarevel_video_VideoAspectRatio,0,0);
            try {
                resizeMode = typedArray.getInt(R.styleable.drarevel_video_VideoAspectRatio_drarevel_video_resize_mode, 0);
            } finally {
                // Recycling in finally releases the TypedArray even if reading it throws.
                typedArray.recycle();
            }
        }
    }
    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should satisfy.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public final void setAspectRatio(float widthHeightRatio) {
        // Relayout only when DataSource.floatsEqual reports a change.
        if (!DataSource.floatsEqual(this.aspectRatio, widthHeightRatio)) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    /**
     * Same change check as setAspectRatio, using a plain int comparison.
     */
    public final void setResizeMode(@ResizeMode int resizeMode){
        if(this.resizeMode != resizeMode){
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // mode 3 keeps the measured size as it is
        if (resizeMode == 3 || aspectRatio <= 0) {
            return;
        }

        int width = getMeasuredWidth() ;
        int height = getMeasuredHeight();


        // Ratio of the first measure, e.g. 1080x720 gives 1.5.
        float viewAspectRatio = (float) width / height;
        // Relative mismatch that is positive when the target is wider than the view, e.g. a 16/9
        // target on a 1.5 view gives about 0.185.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // Within one percent, the first measure is kept and no second measure happens.
        if (Math.abs(aspectDeformation) <= 0.01F) {

        } else {
            switch (resizeMode) {
                case 1:
                    // Keeps the width and derives the height; 1080 wide at 16/9 gives 607 after
                    // truncation.
                    height = (int) (width / aspectRatio);
                    break;
                case 2:
                    width =  (int) (height * aspectRatio);
                    break;
                case 4:
                    if (aspectDeformation < 0) {
                        height = (int) (width / aspectRatio);
                    } else {
                        width = (int) (height * aspectRatio);
                    }
                    // falls through to the fit calculation
                default:
                    // Fit: a wider target shrinks the height, a narrower one shrinks the width, so
                    // the result stays inside the first measure, e.g. 1080x720 at 16/9 becomes
                    // 1080x607.
                    if (aspectDeformation > 0) {
                        height = (int) (width / aspectRatio);
                    } else {
                        width = (int) (height * aspectRatio);
                    }
                    break;
            }
            // Measuring again with EXACTLY specs lays children out at the corrected size and makes
            // it the final measured size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
