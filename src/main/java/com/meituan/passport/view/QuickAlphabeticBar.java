/*
 * Draws the letters in equal-height rows and maps a touch's vertical position to a row. During a
 * gesture the listener hears a row index only when it differs from the last one reported, and it
 * hears onActionUp when the finger lifts or the gesture is cancelled, which also resets the
 * tracked row.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a lettered list: draws its letters top to bottom and tells the listener
 * which letter a touch is on while the finger moves, and when it lifts.
 */
public class QuickAlphabeticBar extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int letterIndex);

        void onActionUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] alphas = new String[0];
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no row has been reported yet in this gesture, so the first touch always reports its
     * row.
     */
    private int touchedIndex = -1;

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The letters' colour and size in sp. */
    public void setLetterStyle(int color, int textSizeSp) {
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setAlphas(String[] alphas) {
        this.alphas = alphas == null ? new String[0] : alphas;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphas.length == 0) {
            return;
        }
        float rowHeight = (float) getHeight() / alphas.length;
        for (int i = 0; i < alphas.length; i++) {
            // The baseline is moved down by half of ascent plus descent so that each glyph is
            // centred in its row. For example, a height of 260 with 26 letters gives rows 10 high,
            // and row 3 is centred on y 35.
            canvas.drawText(alphas[i], getWidth() / 2f, rowHeight * i + rowHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters there is no row to report, and a zero height would spoil the division
        // below, so the touch is left unconsumed.
        if (alphas.length == 0 || getHeight() == 0) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * alphas.length);
        // Clamping keeps a drag above or below the bar on the first or last letter. A y of -20
        // gives 0, and a y past the bottom gives the last index.
        index = Math.max(0, Math.min(alphas.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onActionUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
