package com.meituan.android.pay.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.android.pay.activity.PayActivity;

/**
 * The bind-card tip's "got it" button: the tip closes and the pay step ends.
 */
final class BindCardTipCloseListener implements View.OnClickListener {
    private final ConfirmPasswordFragment fragment;
    private final PopupWindow popupWindow;

    BindCardTipCloseListener(ConfirmPasswordFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        PayActivity.finishPay(fragment.getActivity());
    }
}
