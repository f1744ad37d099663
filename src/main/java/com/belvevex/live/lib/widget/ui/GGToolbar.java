/*
 * Builds a title bar in code: a square left image button, a title centred on the whole bar, and on
 * the right an image button and a text that share one place. The bar itself listens for clicks on
 * the three clickable views and forwards each to one method of the screen's listener, matched by
 * view identity. The setters fill a view, make it visible and hand it back for further styling.
 */
package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The live screens' title bar: a left (back) button, a centred title, and on the right an image
 * button or a text. The buttons and the right text stay hidden until a screen sets them; their
 * clicks go to the {@link OnGGToolbarClickListener}.
 */
public class GGToolbar extends RelativeLayout implements View.OnClickListener {

    /**
     * Each method gets the clicked view; none is called while no listener is set.
     */
    public interface OnGGToolbarClickListener {

        void onLeftBtnClick(View view);

        void onRightBtnClick(View view);

        void onRightTextClick(View view);
    }

    private final ImageButton leftButton;
    private final TextView titleView;
    private final ImageButton rightButton;
    private final TextView rightTextView;
    private OnGGToolbarClickListener listener;

    public GGToolbar(Context context) {
        this(context, null);
    }

    public GGToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp turned into pixels, e.g. 96 at density 2; it is the bar's minimum height and each
        // button's width and height.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMinimumHeight(barHeight);

        leftButton = new ImageButton(context);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setVisibility(GONE);
        leftButton.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftButton, leftParams);

        // Centred on the whole bar rather than between the buttons, and kept to one line.
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightButton = new ImageButton(context);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(this);
        // These are the same rules as the right text's, so when both are set they lie over each
        // other at the right edge.
        LayoutParams rightParams = new LayoutParams(barHeight, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightButton, rightParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setVisibility(GONE);
        rightTextView.setOnClickListener(this);
        // A quarter of the bar height, 12dp, used as horizontal padding on either side of the
        // right text.
        int padding = barHeight / 4;
        rightTextView.setPadding(padding, 0, padding, 0);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightTextParams);
    }

    public void setOnGGToolbarClickListener(OnGGToolbarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Repeated calls only swap the image; this class never hides the button again, though the
     * returned button can be.
     */
    public ImageButton setLeftButton(int resId) {
        leftButton.setImageResource(resId);
        leftButton.setVisibility(VISIBLE);
        return leftButton;
    }

    public ImageButton setRightButton(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(VISIBLE);
        return rightButton;
    }

    public TextView setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        return rightTextView;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks on the buttons and the right text are dropped.
        if (listener == null) {
            return;
        }
        if (v == leftButton) {
            listener.onLeftBtnClick(v);
        } else if (v == rightButton) {
            listener.onRightBtnClick(v);
        } else if (v == rightTextView) {
            listener.onRightTextClick(v);
        }
    }
}
