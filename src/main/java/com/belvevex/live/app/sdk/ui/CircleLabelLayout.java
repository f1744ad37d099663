/*
 * Label widget that inflates its layout into itself and lets callers set the label text and tint
 * its background.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvevex.live.R;

public class CircleLabelLayout extends FrameLayout{
    private final View levelLayout;
    private TextView labelView;

    public CircleLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_layout_circle_label,this);

        levelLayout = findViewById(R.id.layout_level);
        labelView = (TextView) findViewById(R.id.tv_Label);
    }
    /**
     * The label's background must be a GradientDrawable, or the cast fails. The color must be a
     * string Color.parseColor accepts, such as "#FF8800"; other strings throw
     * IllegalArgumentException.
     */
    public void setBgColor(String color) {
        GradientDrawable drawable = (GradientDrawable) (labelView.getBackground());
        drawable.setColor(Color.parseColor(color));
    }
    public void setCircleText(String circleText) {
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
}
