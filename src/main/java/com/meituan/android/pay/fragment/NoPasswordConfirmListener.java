package com.meituan.android.pay.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.NoPasswordGuide;

import java.util.HashMap;
import java.util.Map;

/**
 * The no-password guide's confirm button: the guide closes and turning no-password pay on is
 * submitted to the guide's url, its answer told to the page under request code 0.
 */
final class NoPasswordConfirmListener implements View.OnClickListener {
    private final ConfirmPasswordFragment fragment;
    private final PopupWindow popupWindow;
    private final NoPasswordGuide guide;

    NoPasswordConfirmListener(ConfirmPasswordFragment fragment, PopupWindow popupWindow, NoPasswordGuide guide) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        Map<Object, Object> params = new HashMap<>();
        params.put("nopasswordpay_open", "1");
        PayActivity.sendRequest(guide.getSubmitUrl(), params, null, 0, fragment);
    }
}
