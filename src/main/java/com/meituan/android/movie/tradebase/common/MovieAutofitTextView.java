/*
 * A single-line text view that shrinks its text to fit its width. Whenever the text, the width or
 * the max size changes, refitText starts at the max size. It steps down one pixel at a time until
 * the text fits or a third of the max is reached, then applies that size.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text until it fits its width, never above the max size.
 */
public class MovieAutofitTextView extends AppCompatTextView {
    /**
     * Stored in pixels. It starts as the size from the view's attributes.
     */
    private float maxTextSize;

    public MovieAutofitTextView(Context context) {
        this(context, null);
    }

    public MovieAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    public void setMaxTextSize(int size) {
        // The size is given in sp and converted to pixels with the current display metrics.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes matter, because the fit depends on width alone.
        if (w != oldw) {
            refitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    private void refitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing is fitted yet. onSizeChanged refits once a real
        // width is known.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        float size = maxTextSize;
        // Lower bound of the search. For example, a 30 px max stops at 10 px even if the text is
        // still too wide.
        float minSize = maxTextSize / 3f;
        String text = getText().toString();
        // The size is set on the paint only, so the text can be measured without relayouts. The
        // view's size is set once, at the end.
        getPaint().setTextSize(size);
        while (size > minSize && getPaint().measureText(text) > available) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
