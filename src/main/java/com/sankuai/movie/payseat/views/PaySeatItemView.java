/*
 * A horizontal, vertically centred row with a title and a description, filled from PaySeatItemView
 * XML attributes or from the setters below.
 */
package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

public class PaySeatItemView extends LinearLayout {
    private TextView titleView;
    private TextView descView;

    public PaySeatItemView(Context context) {
        this(context, null);
    }

    public PaySeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating comes before the lookups, since the two TextViews only exist once the layout
        // is attached to this row.
        inflate(context, R.layout.pay_seat_item_view, this);
        titleView = (TextView) findViewById(R.id.base_title);
        descView = (TextView) findViewById(R.id.base_desc);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        String title;
        String desc;

        // Index 0 is the title and index 1 the description; with null attrs both are null and the
        // layout text stays.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaySeatItemView);
        title = a.getString(0);
        desc = a.getString(1);
        a.recycle();

        setTitle(title);
        setDesc(desc);
    }

    /**
     * Null or empty text is skipped, so an earlier value or the layout default stays visible.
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
}
