/*
 * Builds a vertical block from a fixed layout holding a title, a divider and a content frame, and
 * keeps those three views in public fields. setTitle and setContentView write into these fields,
 * and subclasses supply setData.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;

/**
 * A block with a title bar, a divider below it and a content area that subclasses fill through
 * setContentView in initLayout.
 */
public abstract class TitledContentView<T> extends LinearLayout {
    public TextView titleText;
    public View divider;
    public FrameLayout contentContainer;

    public TitledContentView(Context context) {
        this(context, null);
    }

    public TitledContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitledContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initLayout runs inside the constructor, before a subclass's own field initialisers, so
        // an override that reads subclass fields sees their default values.
        initLayout();
    }

    public void initLayout() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.movie_view_titled_content, this);
        titleText = (TextView) findViewById(R.id.title);
        divider = findViewById(R.id.divider);
        contentContainer = (FrameLayout) findViewById(R.id.content);
    }

    public void setContentView(View contentView) {
        // Clearing first keeps exactly one content view in the frame, so calling this again swaps
        // the content.
        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public abstract void setData(T data);
}
