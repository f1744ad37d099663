// Stand-in for the AigeStudio WheelPicker library (no registry serves it): a plain vertical picker that lists its items, moves by drag and reports the item it settles on.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data list as flat, centred text rows, each twice the text size tall, with the row at
 * itemIndex in the current colour at the view's vertical middle. A drag moves the index by whole
 * rows, counted from where the touch began, and has no fling. Lifting or cancelling reports the
 * idle state and then the chosen item, and skips the item when the list is empty.
 */
public abstract class AbstractWheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int itemIndex;
    private int textColor = 0xFF888888;
    private int currentTextColor = 0xFF000000;
    private float downY;
    private int downIndex;
    private OnWheelChangeListener listener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> data) {
        this.data = data != null ? data : new ArrayList<String>();
        invalidate();
    }

    public void setItemIndex(int index) {
        // With an empty list the clamp still gives 0, which nothing reads, because onDraw loops
        // over no rows and the touch handler checks for emptiness.
        this.itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        this.currentTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * 5);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - itemIndex) * itemHeight();
            if (y < -itemHeight() || y > getHeight() + itemHeight()) {
                continue;
            }
            paint.setColor(i == itemIndex ? currentTextColor : textColor);
            canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = itemIndex;
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                setItemIndex(downIndex - Math.round(dy / itemHeight()));
                if (listener != null) {
                    listener.onWheelScrolling(0, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    if (!data.isEmpty()) {
                        listener.onWheelSelected(itemIndex, data.get(itemIndex));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
