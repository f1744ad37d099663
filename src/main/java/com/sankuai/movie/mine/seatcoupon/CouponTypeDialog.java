/*
 * Shows the given type strings in a ListView built in onCreate with Android's one-line rows. A tap
 * reports the row index, which matches the index in the list passed in, to the listener when one
 * is set, and then closes the dialog.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Lists the coupon types a typed code supports; a tap reports the chosen index and closes.
 */
public class CouponTypeDialog extends Dialog {
    private final List<String> couponTypes;
    private OnCouponSelectedListener listener;

    public interface OnCouponSelectedListener {
        void onCouponSelected(int index);
    }

    public CouponTypeDialog(Context context, List<String> couponTypes) {
        super(context);
        // Kept as passed, and read by the adapter when the dialog is first created.
        this.couponTypes = couponTypes;
    }

    public void setOnCouponSelectedListener(OnCouponSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.couponTypes));
        // The dialog is dismissed even when no listener is set, so every tap closes it.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (this.listener != null) {
                this.listener.onCouponSelected(position);
            }
            dismiss();
        });
        setContentView(listView);
    }
}
