package com.meituan.passport;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for agreement texts: a tap on a link runs the link and then the action listener;
 * a tap beside the links passes on to the view's own click listener.
 */
public class ClickableSpanMovement extends LinkMovementMethod {
    private static ClickableSpanMovement instance;
    private OnActionListener actionListener;

    /** Told after a link of the text was tapped. */
    public interface OnActionListener {
        void onAction();
    }

    public static ClickableSpanMovement getInstance() {
        if (instance == null) {
            instance = new ClickableSpanMovement();
        }
        return instance;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            if (action == MotionEvent.ACTION_UP) {
                widget.performClick();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
            if (actionListener != null) {
                actionListener.onAction();
            }
        }
        return true;
    }
}
