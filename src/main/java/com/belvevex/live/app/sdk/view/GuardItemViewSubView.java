/*
 * Variant of the gift guard item that uses its own item layout, text colours and checked or
 * unchecked background drawables, and shows the bottom container only while the item is checked.
 * The checked flag and the view fields are inherited from the parent class.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.gift.GuardItemView;

public class GuardItemViewSubView extends GuardItemView {
    public GuardItemViewSubView(Context context) {
        super(context);
    }

    public GuardItemViewSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuardItemViewSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        View.inflate(getContext(), R.layout.qiju_li_layout_guard_item, this);
        container = findViewById(R.id.rl_bottom);
        priceText = (TextView) findViewById(R.id.tv_guard_price);
        guardImage = (ImageView) findViewById(R.id.iv_guard_image);
        titleText = (TextView) findViewById(R.id.tv_guard_title);
        durationText = (TextView) findViewById(R.id.tv_guard_duration_text);
        titleText.setTextColor(getResources().getColor(R.color.qiju_black_333333));
        durationText.setTextColor(Color.parseColor("#aeaeae"));
        updateBackground();
    }

    @Override
    public void updateBackground() {
        if (checked) {
            setBackgroundResource(R.drawable.qiju_li_bg_guard_item_checked_sub);
        } else {
            setBackgroundResource(R.drawable.qiju_li_bg_guard_item_unchecked_sub);
        }
    }

    @Override
    protected void updateContentVisibility() {
        if (checked) {
            container.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's space, so the item's height does
            // not change when the selection toggles.
            container.setVisibility(INVISIBLE);
        }
    }


}
