/*
 * Lays out the header strings and then the letter strings as one list of equal-height rows across
 * the padded height of the view. Each row is drawn with the chosen horizontal alignment and
 * centred vertically. onTouchEvent maps the finger's y to a row index in the same joined order,
 * and calls the listener only when that index changes.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: the headers, then the letters, one row each. Touching a row reports its
 * index in that joined order.
 */
public class QuickAlphabeticBar extends View {

    public enum TextAlign {
        LEFT, CENTER, RIGHT
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setHeaders and setAlphas swap a null array for an empty one.
     */
    private String[] headers = new String[0];
    private String[] alphas = new String[0];
    private TextAlign textAlign = TextAlign.CENTER;
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no row is being touched, so the first touch always reports its row.
     */
    private int touchedIndex = -1;

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setHeaders(String[] headers) {
        // The array is held as given, not copied, and the view is not redrawn here.
        this.headers = headers != null ? headers : new String[0];
    }

    public void setAlphas(String[] alphas) {
        this.alphas = alphas != null ? alphas : new String[0];
    }

    public void setTextAlign(TextAlign textAlign) {
        this.textAlign = textAlign;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    private int rowCount() {
        return headers.length + alphas.length;
    }

    /**
     * Indexes below headers.length read headers; the rest read alphas offset by that length. With
     * 2 headers, index 3 reads alphas[1].
     */
    private String rowText(int index) {
        return index < headers.length ? headers[index] : alphas[index - headers.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = rowCount();
        if (count == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Height 520 with 10 px top and bottom padding and 25 rows gives rows of 20 px.
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            String text = rowText(i);
            // A null entry is not drawn but still takes up its row.
            if (text == null) {
                continue;
            }
            float textWidth = paint.measureText(text);
            float x;
            if (textAlign == TextAlign.LEFT) {
                x = getPaddingLeft();
            } else if (textAlign == TextAlign.RIGHT) {
                // Right alignment ends the text at the inner right edge; centre splits the spare
                // width equally.
                x = getPaddingLeft() + width - textWidth;
            } else {
                x = getPaddingLeft() + (width - textWidth) / 2;
            }
            // Baseline that centres the text in its row: ascent is negative, so with rowHeight 20,
            // ascent -11 and descent 3, the baseline sits 14 px below the row top.
            float y = getPaddingTop() + rowHeight * i + (rowHeight - metrics.ascent - metrics.descent) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = rowCount();
        if (count == 0) {
            // With no rows there is nothing to pick, so the default view handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
                // With padding top 10 and rows of 20 px, y 55 gives index 2. The clamp keeps drags
                // above or below the bar on the first or last row.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight);
                index = Math.max(0, Math.min(count - 1, index));
                // Only changes are reported, so a drag that stays within one row calls the
                // listener once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(index);
                    }
                }
                // Consuming the down event keeps the following move events coming to this view.
                return true;
            default:
                // Any other action, such as up or cancel, clears the touched row, so the next
                // touch reports even the same row again.
                touchedIndex = -1;
                return true;
        }
    }
}
