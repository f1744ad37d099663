package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars scored 0 to 10, two points a star. Touching or dragging sets the score;
 * the listener hears each change and the score when the touch ends.
 */
public class MovieRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int MAX_SCORE = 10;

    public interface OnRatingBarChangeListener {
        void onScoreChanged(int score);

        void onTouchFinished(int score);
    }

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int starSize;
    private int score;
    private OnRatingBarChangeListener listener;

    public MovieRatingBar(Context context) {
        this(context, null);
    }

    public MovieRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#E5E5E5"));
        starSize = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        if (score < 0 || score > MAX_SCORE || score == this.score) {
            return;
        }
        this.score = score;
        invalidate();
        if (listener != null) {
            listener.onScoreChanged(score);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = starSize * 0.4f;
        float cy = getPaddingTop() + starSize / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + starSize * i + starSize / 2f;
            canvas.drawCircle(cx, cy, radius, (i + 1) * 2 <= score ? filledPaint : emptyPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int star = (int) ((event.getX() - getPaddingLeft()) / starSize) + 1;
        setScore(Math.max(1, Math.min(STAR_COUNT, star)) * 2);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onTouchFinished(score);
        }
        return true;
    }
}
