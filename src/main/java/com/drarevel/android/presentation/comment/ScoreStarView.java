/*
 * Draws a single rating star in one of three looks: full, half or empty, chosen by an int status.
 * onMeasure keeps the sizes from the incoming measure specs, and onDraw stretches the star
 * drawables to fill that area. A half star is drawn as an empty star with a full star clipped to
 * its left half on top.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ScoreStarView extends View {

    private Drawable fullStarDrawable = null;
    private Drawable noneStarDrawable = null;
    private int status = -1; // 0:选中 1:半选中 其他:不选中

    /**
     * These hold the spec sizes, not the final measured dimensions, so with wrap_content they are
     * the largest size the parent allows.
     */
    private int measuredWidth;
    private int measuredHeight;

    public ScoreStarView(Context context) {
        super(context);
        loadStarDrawables();
    }

    public ScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStarDrawables();
    }

    public ScoreStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadStarDrawables();
    }

    private void loadStarDrawables() {
        fullStarDrawable = getResources().getDrawable(R.drawable.drarevel_mc_star_full);
        noneStarDrawable = getResources().getDrawable(R.drawable.drarevel_mc_star_none);
    }

    public int getStatus() {
        return status;
    }

    /**
     * This only stores the value; the view shows it at its next onDraw, and no redraw is requested
     * here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (status) {
            case 0:
                fullStarDrawable.setBounds(0, 0, measuredWidth, measuredHeight);
                fullStarDrawable.draw(canvas);
                break;
            case 1:
                // 先画空星，再在左半边画满星
                noneStarDrawable.setBounds(0, 0, measuredWidth, measuredHeight);
                noneStarDrawable.draw(canvas);

                // 画左半部分的星星
                canvas.save();
                // Integer division sets the cut-off: a width of 41 clips at x = 20, so the full
                // star covers pixels 0 to 19.
                canvas.clipRect(0, 0, measuredWidth / 2, measuredHeight);
                fullStarDrawable.setBounds(0, 0, measuredWidth, measuredHeight);
                fullStarDrawable.draw(canvas);
                // Restoring removes the half-width clip, so later drawing on this canvas is not
                // cut to the left half.
                canvas.restore();
                break;
            // Every status other than 0 or 1, including the initial -1, draws the empty star.
            default:
                noneStarDrawable.setBounds(0, 0, measuredWidth, measuredHeight);
                noneStarDrawable.draw(canvas);
                break;
        }
    }
}
