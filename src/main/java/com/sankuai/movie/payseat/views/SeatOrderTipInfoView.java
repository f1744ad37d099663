package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

public class SeatOrderTipInfoView extends LinearLayout {
    private ImageView tipIcon;
    private TextView tipText;

    public SeatOrderTipInfoView(Context context) {
        this(context, null);
    }

    public SeatOrderTipInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SeatOrderTipInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(context, R.layout.view_text_tip, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.tipIcon = (ImageView) findViewById(R.id.tip_icon);
        this.tipText = (TextView) findViewById(R.id.tv_tip);
    }

    public final void showTip(boolean success, String str) {
        if (success) {
            this.tipText.setTextColor(getResources().getColor(R.color.green_dark));
            this.tipIcon.setImageResource(R.drawable.ic_check);
        } else {
            this.tipText.setTextColor(getResources().getColor(R.color.red));
            this.tipIcon.setImageResource(R.drawable.ic_info);
        }
        this.tipText.setText(str);
    }
}
