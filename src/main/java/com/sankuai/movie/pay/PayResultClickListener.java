/*
 * One listener serves every button of the pay result screen and tells them apart by view id. Each
 * case opens another screen, finishes this one, or asks for the order status again. Ids that are
 * not listed do nothing.
 */
package com.sankuai.movie.pay;

import android.content.Intent;
import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.trade.GroupOrderDetailActivity;

/**
 * Buttons of the pay result screen: the paid order, paying again, the FAQ, asking again and the
 * service phone.
 */
final class PayResultClickListener implements View.OnClickListener {
    private final PayResult activity;

    PayResultClickListener(PayResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payresult_btn_view_order:
                // The detail screen receives mOrder as JSON, which OrderCallback sets when the
                // order answer arrives; type 1 is passed as given.
                activity.startActivity(new Intent(activity, GroupOrderDetailActivity.class).putExtra("type", 1)
                        .putExtra("order", GsonProvider.getInstance().get().toJson(activity.mOrder)));
                // Finishing here keeps the result screen from coming back when the detail screen
                // is closed.
                activity.finish();
                break;
            case R.id.payresult_btn_repay:
                // The pay screen lies below this one.
                activity.finish();
                break;
            case R.id.payresult_btn_pay_faq:
                // The FAQ opens on top, so the result screen stays below it.
                activity.startActivity(new Intent(activity, PayFAQ.class));
                break;
            case R.id.payresult_btn_refresh:
                // Asks for the order status again without leaving the screen.
                activity.requestOrderStatus();
                break;
            case R.id.payresult_text_csphone:
                activity.startActivity(MovieIntents.dialServiceLine());
                break;
            default:
                break;
        }
    }
}
