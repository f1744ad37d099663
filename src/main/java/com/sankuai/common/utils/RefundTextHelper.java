package com.sankuai.common.utils;

import android.widget.TextView;

import com.sankuai.movie.R;

/**
 * Shows a deal's two refund rules, "refund at any time" and "refund when expired", each as
 * supported or not. The server's refund value carries them as bits: 1 any time, 2 on expiry.
 */
public final class RefundTextHelper {
    private static final int REFUND_ANYTIME = 1;
    private static final int REFUND_EXPIRE = 2;

    private RefundTextHelper() {
    }

    /* With hideUnsupported a rule that the deal lacks is hidden instead of shown as unsupported. */
    public static void bindRefund(TextView anytimeView, TextView expireView, int refund, boolean hideUnsupported) {
        bindRule(anytimeView, (refund & REFUND_ANYTIME) != 0, R.string.movie_deal_time_refund, R.string.movie_deal_time_refund_not_support, hideUnsupported);
        bindRule(expireView, (refund & REFUND_EXPIRE) != 0, R.string.movie_deal_expire_refund, R.string.movie_deal_expire_refund_not_support, hideUnsupported);
    }

    public static void bindRefundStatus(TextView anytimeView, TextView expireView, int refundStatus) {
        bindRefund(anytimeView, expireView, refundStatus, false);
    }

    private static void bindRule(TextView view, boolean supported, int supportedText, int unsupportedText, boolean hideUnsupported) {
        if (view == null) {
            return;
        }
        view.setText(supported ? supportedText : unsupportedText);
        view.setCompoundDrawablesWithIntrinsicBounds(supported ? R.drawable.movie_ic_sign_yes : R.drawable.movie_ic_sign_no, 0, 0, 0);
        view.setTextColor(view.getResources().getColor(supported ? R.color.movie_color_6cbd03 : R.color.movie_color_ff9712));
        view.setVisibility(supported || !hideUnsupported ? TextView.VISIBLE : TextView.GONE);
    }
}
