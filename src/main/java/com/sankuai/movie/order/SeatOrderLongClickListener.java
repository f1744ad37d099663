/*
 * On long press, copies the displayed text of a code row to the system clipboard and confirms with
 * a toast. It reads only the pressed view and the fragment's activity.
 */
package com.sankuai.movie.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

/**
 * Long press on one of the three code rows (origin id, phone, exchange code): copies the row's
 * value to the clipboard.
 */
final class SeatOrderLongClickListener implements View.OnLongClickListener {
    final SeatOrderDetailFragment fragment;

    SeatOrderLongClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        // Any row id other than the origin id row or the phone row falls back to the exchange code
        // value. The value view is looked up inside the pressed row.
        int valueId = id == R.id.order_origin_id_row ? R.id.order_origin_id_value : id == R.id.order_phone_row ? R.id.order_phone_value : R.id.order_exchange_code_value;
        TextView valueText = (TextView) view.findViewById(valueId);
        // Returning false leaves the long press unconsumed when the value view is missing or the
        // fragment is detached.
        if (valueText == null || fragment.getActivity() == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Spaces are stripped before copying, so a shown "1234 5678" is copied as "12345678".
        clipboard.setPrimaryClip(ClipData.newPlainText(null, valueText.getText().toString().replace(" ", "")));
        ToastUtils.showToast(fragment.getActivity(), R.string.copy_to_clipboard_success);
        return true;
    }
}
