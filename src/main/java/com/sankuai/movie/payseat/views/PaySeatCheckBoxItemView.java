/*
 * A horizontal row with a title, a description, a checkbox and an icon, all inflated from a
 * layout. Its title and description come from PaySeatCheckBoxView XML attributes or from setters.
 * Callers reach the checkbox only through methods that set its listeners, checked state and
 * visibility.
 */
package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

public class PaySeatCheckBoxItemView extends LinearLayout {
    private TextView titleView;
    private TextView descView;
    private CheckBox checkBox;
    private ImageView iconView;

    public PaySeatCheckBoxItemView(Context context) {
        this(context, null);
    }

    public PaySeatCheckBoxItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. The layout is inflated before the findViewById calls
     * so the children already exist.
     */
    public PaySeatCheckBoxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.pay_seat_checkbox_item_view, this);
        setOrientation(LinearLayout.HORIZONTAL);

        titleView = (TextView) findViewById(R.id.base_title);
        descView = (TextView) findViewById(R.id.base_desc);
        checkBox = (CheckBox) findViewById(R.id.base_checkbox);
        iconView = (ImageView) findViewById(R.id.base_icon);

        String title, desc;

        // With null attrs, as from the one-argument constructor, getString returns null and the
        // layout's text stays. Indices 0 and 1 are title and description, and recycle must come
        // after the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaySeatCheckBoxView);
        title = a.getString(0);
        desc = a.getString(1);
        a.recycle();

        setTitle(title);
        setDesc(desc);
    }

    /**
     * As with any CompoundButton, this listener also fires when setChecked changes the state in
     * code, not only on taps.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setOnCheckBoxOnClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    /**
     * Null or empty input is ignored, so this setter cannot clear a title already shown.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setCheckBoxVisible(boolean isVisible) {
        // GONE also frees the checkbox's space in the row, unlike INVISIBLE.
        checkBox.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
