/*
 * Displays an integer index in a text view inflated from its layout. setIndex updates the shown
 * text and the stored mIndex together, and construction starts both at 0.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;

public class PickTouchIndexView extends FrameLayout {
    public BaseTextView mBaseTextView;
    public int mIndex;

    public PickTouchIndexView(Context context) {
        this(context, null);
    }

    public PickTouchIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickTouchIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.yoda_widget_touch_index_view_layout, this, true);
        mBaseTextView = (BaseTextView) view.findViewById(R.id.tv_img_picker_index);
        // Must follow the findViewById lookup, since setIndex writes to mBaseTextView.
        setIndex(0);
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * The text is set before the field, so a missing text view would throw before mIndex changes.
     */
    public void setIndex(int index) {
        mBaseTextView.setText(String.valueOf(index));
        mIndex = index;
    }
}
