package com.sankuai.movie.pay;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.sankuai.movie.pay.bean.PayType;

import java.util.List;

/**
 * Builds the rows of the pay-type list: each row shows the type's name, is checked when the type
 * is chosen and carries its position as its tag for the click listener.
 */
final class PayTypeAdapter {
    private final Context context;
    private final List<PayType> payTypes;
    private View.OnClickListener onPayTypeClickListener;

    PayTypeAdapter(Context context, List<PayType> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }

    void setOnPayTypeClickListener(View.OnClickListener listener) {
        this.onPayTypeClickListener = listener;
    }

    View createItemView(int position) {
        PayType payType = payTypes.get(position);
        CheckedTextView itemView = new CheckedTextView(context);
        itemView.setText(payType.getName());
        itemView.setCheckMarkDrawable(android.R.drawable.btn_radio);
        itemView.setChecked(payType.isChecked());
        itemView.setTag(Integer.valueOf(position));
        itemView.setOnClickListener(onPayTypeClickListener);
        return itemView;
    }
}
