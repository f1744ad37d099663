package com.meituan.android.wallet.paywithoutpassword;

import android.content.Context;
import android.widget.ListView;

import com.meituan.android.library.R;

/**
 * The reasons list of the flash pay feedback dialog, no taller than the dialog's content allows.
 */
class FeedbackListView extends ListView {
    FeedbackListView(SetNoPassPayFragment fragment, Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) getResources().getDimension(R.dimen.wallet__feedback_content_max_height), MeasureSpec.AT_MOST));
    }
}
