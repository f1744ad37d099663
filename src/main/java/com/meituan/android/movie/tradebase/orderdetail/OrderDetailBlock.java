package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Intent;
import android.view.View;

/**
 * A block of the order detail page that loads its own data and may show or hide itself.
 */
public interface OrderDetailBlock {

    interface OnAutoVisibleChangeListener {
        void onAutoVisibleChange(View view, boolean visible);
    }

    void loadData(int type, long cinemaId, long orderId);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void setOnAutoVisibleChangeListener(OnAutoVisibleChangeListener listener);
}
