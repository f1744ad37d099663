package com.meituan.android.barcodecashier.orderconfim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.push.entity.OrderDetail;
import com.meituan.android.barcodecashier.push.entity.OrderInfo;
import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The order that a merchant made from the user's bar code, to confirm before it is paid: its
 * title, subject and button. The button pays it with the order's payer (the code page, which
 * set the pay callback, is told the outcome); the page then closes, answering OK.
 */
public class OrderConfirmActivity extends BasePayActivity {
    private OrderInfo orderInfo;

    public static void startForResult(Activity activity, OrderInfo orderInfo, int requestCode) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("order_info", orderInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__activity_order_confirm);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
        OrderDetail detail = orderInfo == null ? null : orderInfo.getOrderDetail();
        if (detail == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(detail.getTitle());
        }
        ((TextView) findViewById(R.id.order_subject)).setText(detail.getSubject());
        Button confirm = (Button) findViewById(R.id.order_confirm);
        confirm.setText(detail.getBtnText());
        confirm.setOnClickListener(v -> PayManager.getInstance().pay(this, orderInfo.getPayType(), orderInfo.getUrl(), orderInfo.getTradeNo(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PayManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
