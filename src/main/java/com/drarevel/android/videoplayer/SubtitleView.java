/*
 * Turns a list of cues into newline-joined text centred at the bottom of the view, and can size
 * that text as a fixed fraction of the view's height, applied again whenever the height changes.
 */
package com.drarevel.android.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Shows the player's current cues as lines of text at the bottom of the video.
 */
public class SubtitleView extends TextView {

    /** Default text size as a fraction of the view's height. */
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

    /**
     * Once applyDefaultTextSize sets it, it stays set, so every later size change rescales the
     * text.
     */
    private boolean fractionalTextSize;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    public void setCues(List<Cue> cues) {
        StringBuilder builder = new StringBuilder();
        // A null list, or one with no text, leaves the view empty; null cues and cues without text
        // are skipped without adding a blank line.
        if (cues != null) {
            for (Cue cue : cues) {
                if (cue != null && cue.text != null) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(cue.text);
                }
            }
        }
        setText(builder);
    }

    public void applyDefaultStyle() {
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    public void applyDefaultTextSize() {
        fractionalTextSize = true;
        // Before the first layout the height is 0, so sizing is left to onSizeChanged; at a height
        // of 1080 px the text becomes about 57.6 px.
        if (getHeight() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight() * DEFAULT_TEXT_SIZE_FRACTION);
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fractionalTextSize && h > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, h * DEFAULT_TEXT_SIZE_FRACTION);
        }
    }
}
